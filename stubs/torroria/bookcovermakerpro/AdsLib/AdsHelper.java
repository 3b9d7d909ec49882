// Stand-in for the bridge to an ad SDK that no registry here serves: it shows no ads.
package torroria.bookcovermakerpro.AdsLib;

import android.app.Activity;

public class AdsHelper {
    public AdsHelper(Activity activity) {
    }

    public void showBanner() {
    }

    public void showExtraBanner() {
    }

    public void loadInterstitialAd() {
    }

    public void showInterstitialAd() {
    }
}
