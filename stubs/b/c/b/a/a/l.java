package b.c.b.a.a;

import java.util.List;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad network is reached.
 * A request configuration.
 */
public class l {

    public l(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent, String maxAdContentRating,
             List<String> testDeviceIds, String preference) {
    }
}
