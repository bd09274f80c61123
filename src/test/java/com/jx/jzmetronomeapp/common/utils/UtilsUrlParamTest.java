/*
 * Checks that the user-data request parameters carry an MD5 signature over the other parameters.
 * The test rebuilds the signing string from the returned sorted map. It joins each key=value pair
 * except sign with "&", appends the server key and compares the uppercase hex digest with the sign
 * entry. mapToString is checked on a single pair.
 */
package com.jx.jzmetronomeapp.common.utils;

import static org.junit.Assert.assertEquals;

import com.jx.jzmetronomeapp.common.data.BeanServerInfo;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class UtilsUrlParamTest {

    /**
     * Returns the MD5 of the UTF-8 bytes as 32 uppercase hex digits. %032X restores leading zeros
     * that BigInteger drops, so a digest starting with a zero byte still gives 32 characters.
     */
    private static String md5Upper(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032X", new BigInteger(1, digest));
    }

    @Test
    public void userDataRequestIsSignedOverItsSortedParameters() throws Exception {
        // m_id comes from the user singleton, so it is set before the parameters are built.
        BeanUserInfo.getInstance().setM_id("device-1");

        TreeMap<String, String> params = UtilsUrlParam.getGetUserDataParam("42");

        // TreeMap orders keys alphabetically, so this list fixes both the key set and the order
        // the signature is computed in.
        assertEquals(Arrays.asList("m_id", "nonce_str", "package_name", "sign", "u_id", "version_information"),
                new ArrayList<>(params.keySet()));
        assertEquals(32, params.get("nonce_str").length());
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!e.getKey().equals("sign")) {
                signed.append(signed.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        signed.append("&key=").append(BeanServerInfo.getInstance().getPbe_key());
        assertEquals(md5Upper(signed.toString()), params.get("sign"));
        assertEquals("u_id=42", UtilsUrlParam.mapToString(new TreeMap<>(Map.of("u_id", "42"))));
    }
}
