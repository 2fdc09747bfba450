package b.c.b.a.e.a;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad network is reached.
 * A value kept in the SDK's maps.
 */
public class dw1 {
}
