package b.c.b.a.e.a;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad network is reached.
 * The parameters of an ad request.
 */
public class ae2 {
}
