package b.c.b.a.e.a;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad network is reached.
 * A listener told of clicks on an ad.
 */
public interface sa2 {
}
