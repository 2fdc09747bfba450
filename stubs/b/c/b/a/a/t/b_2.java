package b.c.b.a.a.t;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad network is reached.
 * The status that initialisation reports.
 */
public class b_2 {
}
