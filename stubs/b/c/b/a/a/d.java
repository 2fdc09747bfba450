package b.c.b.a.a;

import b.c.b.a.e.a.ae2;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad network is reached.
 * An ad request, built by d.a_2.
 */
public class d {

    public final ae2 a;

    public d(a_2 builder) {
        // Builder ignored; the real request takes its settings.
        a = new ae2();
    }

    public static class a_2 {

        public d a() {
            return new d(this);
        }
    }
}
