package b.c.b.a.a.t;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad network is reached.
 * Told when initialisation is complete.
 */
public interface c {

    void a(b_2 status);
}
