package com.jx.jzmetronomeapp.login;
import android.graphics.Bitmap; import android.graphics.Canvas; import android.view.View; import android.os.Looper;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.login.entry.LoginActivity;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.RobolectricTestRunner; import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode; import org.robolectric.annotation.Config;
import java.io.FileOutputStream;
import static org.robolectric.Shadows.shadowOf;
@RunWith(RobolectricTestRunner.class) @GraphicsMode(GraphicsMode.Mode.NATIVE) @Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class ScratchShotTmpTest {
  void shot(LoginActivity a, String f) throws Exception {
    shadowOf(Looper.getMainLooper()).idle();
    View v = a.getWindow().getDecorView();
    Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
    v.draw(new Canvas(b));
    try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
  }
  @Test public void t() throws Exception {
    SharedPreferencesConfig.getInstance(RuntimeEnvironment.getApplication());
    LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
    shot(a, "/tmp/build-login/shot1.png");
    a.findViewById(R.id.iv_phone_long).performClick();
    ((android.widget.TextView) a.findViewById(R.id.login_phone_et)).setText("13800138000");
    shot(a, "/tmp/build-login/shot2.png");
  }
}
