package b.c.b.a.a;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad network is reached.
 * An ad listener: a() is told when an ad is closed.
 */
public abstract class b_2 {

    public void a() {
    }
}
