/*
 * Feeds one WeChat pay response per result code into WXPayEntryActivity. It checks that each code
 * reaches HandlePayTask's static listener as the matching result and that the screen finishes
 * every time.
 */
package com.jx.jzmetronomeapp.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jx.jzmetronomeapp.common.pay.HandlePayTask;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void payResultReachesThePayPageAndClosesTheScreen() {
        List<String> results = new ArrayList<>();
        // The listener is a static field, so setting it here catches results from every activity
        // built in the loop.
        HandlePayTask.payResultListener = results::add;
        // WeChat's errCode values: 0 is success, -2 is a user cancel, -1 is an error; the final
        // assert expects them in this order.
        int[] codes = {0, -2, -1};
        for (int code : codes) {
            // A new activity for each code, since each one finishes after handling its response.
            WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            PayResp resp = new PayResp();
            resp.errCode = code;
            activity.onResp(resp);
            assertTrue(activity.isFinishing());
        }
        assertEquals(List.of(HandlePayTask.PAY_SUCCESS, HandlePayTask.PAY_CANCEL, HandlePayTask.PAY_FAIL), results);
    }
}
