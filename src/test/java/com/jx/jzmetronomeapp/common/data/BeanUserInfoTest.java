/*
 * Feeds AppUserData answers into RetrofitOkHttp's private parser by reflection and checks the
 * login and VIP flags BeanUserInfo reports afterwards. Each answer varies only u_id, permissions
 * and p_type. The callback outcomes are collected, so the test can confirm every parse reported
 * success. resetUser at the end must clear the login and VIP state but keep the device id set
 * through setM_id.
 */
package com.jx.jzmetronomeapp.common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.retrofit.IStatusCallback;
import com.jx.jzmetronomeapp.common.retrofit.RetrofitOkHttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * The VIP state comes only from the server's AppUserData answer, parsed by RetrofitOkHttp.
 */
@RunWith(RobolectricTestRunner.class)
public class BeanUserInfoTest {
    private final List<String> outcomes = new ArrayList<>();

    private void answer(String uId, String permissions, String pType) throws Exception {
        // Only the three parameters vary; the other fields keep fixed values.
        String json = "{\"code\":200,\"result\":{\"app_u_id\":\"9\",\"u_id\":\"" + uId + "\",\"u_name\":\"n\","
                + "\"head_portrait\":\"\",\"permissions\":\"" + permissions + "\",\"permissions_describe\":\"\","
                + "\"p_type\":\"" + pType + "\",\"days_left\":\"0\",\"cards\":\"\",\"login_method\":\"1\","
                + "\"start_date\":\"\",\"package_validity\":\"2030-01-01\"}}";
        // analysisUserDataJson is static, so invoke gets null as its receiver.
        Method parse = RetrofitOkHttp.class.getDeclaredMethod("analysisUserDataJson", IStatusCallback.class, ResponseBody.class);
        parse.setAccessible(true);
        parse.invoke(null, new IStatusCallback() {
            @Override
            public void success() {
                outcomes.add("success");
            }

            @Override
            public void error(String msg) {
                outcomes.add("error");
            }
        }, ResponseBody.create(MediaType.get("application/json"), json));
        // Drains the main looper so work the parser posted there runs before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void vipStateFollowsTheServersFields() throws Exception {
        // Initializes the preferences singleton with the application; the later user_id read calls
        // getInstance() without a context.
        SharedPreferencesConfig.getInstance(RuntimeEnvironment.getApplication());
        BeanUserInfo user = BeanUserInfo.getInstance();
        user.setM_id("device-1");

        // permissions "0" with p_type "1": logged in, not VIP, and isJudgeVipAndUser is true.
        answer("7", "0", "1");
        assertTrue(BeanUserInfo.isSuccessLogin());
        assertFalse(BeanUserInfo.isVip());
        assertTrue(BeanUserInfo.isJudgeVipAndUser());

        answer("7", "1", "2");
        assertTrue(BeanUserInfo.isVip());
        assertFalse(BeanUserInfo.isForeverVip());

        // permissions "1" with p_type "3" makes a lifetime VIP, and isJudgeVipAndUser turns false.
        answer("7", "1", "3");
        assertTrue(BeanUserInfo.isForeverVip());
        assertFalse(BeanUserInfo.isJudgeVipAndUser());
        assertEquals("7", SharedPreferencesConfig.getInstance().getStringValue("user_id"));

        // u_id "0" reads as not logged in, yet the parse still reports success.
        answer("0", "1", "3");
        assertFalse(BeanUserInfo.isSuccessLogin());

        user.resetUser();
        assertFalse(BeanUserInfo.isVip());
        assertFalse(BeanUserInfo.isSuccessLogin());
        assertEquals("device-1", user.getM_id());
        // Four answers gave four successes, so the error callback never ran.
        assertEquals(List.of("success", "success", "success", "success"), outcomes);
    }
}
