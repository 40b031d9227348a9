// Stand-in for the QQ mini-game SDK's user-agreement store, which no registry serves: whether a
// player signed a mini game's agreement, in the "minigame_user_agreement" preferences under
// "ua_<account>_<appId>", the key the agreement check writes too.
package useragreement;

import android.content.Context;

import com.tencent.qqmini.sdk.launcher.AppLoaderFactory;

public class UserAgreementStore {
    public static void saveAgreement(String appId, String account, boolean signed) {
        Context context = AppLoaderFactory.g().getContext();
        if (context == null) {
            return;
        }
        context.getSharedPreferences("minigame_user_agreement", Context.MODE_PRIVATE)
                .edit().putBoolean("ua_" + account + "_" + appId, signed).apply();
    }
}
