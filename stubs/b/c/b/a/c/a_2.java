package b.c.b.a.c;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad network is reached.
 * An object handed across a binder.
 */
public interface a_2 extends IInterface {

    abstract class a_3 {

        public static a_2 a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return new a_2() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
