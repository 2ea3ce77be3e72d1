/*
 * Tests the layers under the screens without driving any UI: BaseCallback turning raw bodies into
 * beans, ApiProvider posting a comment to the local server, and Utils' input checks and date
 * slicing. One callback factory writes into the result and failure fields, and the tests read
 * those fields after calling it directly or after waiting. The API test waits first for the server
 * store, then runs the main looper, because the answer is handled there.
 */
package com.brivaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brivaro.Tools.Utils;
import com.brivaro.beans.request.CommentReq;
import com.brivaro.beans.response.Comment.CommentRes;
import com.brivaro.beans.response.GetCheckCodeQ;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;

import java.nio.charset.StandardCharsets;

import org.apache.http.Header;
import org.junit.Test;

/** The base the screens stand on: the callback's decoding, the API's requests, Utils' checks and dates. */
public class BaseTest extends AppTest {
    /**
     * onSuccess stores the text "null" when the value decodes to nothing, so a null field still
     * means no answer has come.
     */
    private Object result;
    private String failure;

    private <T> BaseCallback<T> callback(Class<T> type) {
        return new BaseCallback<T>(type) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, T t) {
                result = t == null ? "null" : t;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                failure = msg;
            }
        };
    }

    @Test
    public void callbackDecodesAGoodBodyGivesNullForABadOneAndAMessageOnFailure() {
        BaseCallback<GetCheckCodeQ> callback = callback(GetCheckCodeQ.class);
        // The byte-array onSuccess is the one that decodes; this JSON fills GetCheckCodeQ's
        // messageCode and sendCode.
        callback.onSuccess(200, null, "{\"messageCode\":\"0016\",\"sendCode\":\"1234\"}".getBytes(StandardCharsets.UTF_8));
        assertEquals("1234", ((GetCheckCodeQ) result).getSendCode());
        // A body that is not JSON still reaches onSuccess, with a null value.
        callback.onSuccess(200, null, "<html>".getBytes(StandardCharsets.UTF_8));
        assertEquals("null", result);
        // Even with no body and a bare exception, the callback passes on a non-empty message.
        callback.onFailure(500, null, null, new RuntimeException());
        assertNotNull(failure);
        assertFalse(failure.isEmpty());
    }

    @Test
    public void apiProviderSendsTheRequestBeansFieldsAndItsAnswerOutlivesAGarbageCollection() throws Exception {
        // The server issues a token for this phone, and the comment request carries it.
        String token = AppRun.server.login("13800000000");
        ApiProvider.addMyComment(new CommentReq(3, token, "一起去"), callback(CommentRes.class));
        // The answer waits for the main thread while the memory is collected; only the app holds the callback.
        for (int i = 0; i < 100 && AppRun.server.store.commentsOn(3).isEmpty(); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(300);
        System.gc();
        // The callback only runs once the main looper runs, so result stays null until this wait.
        AppRun.idleUntil("the answer", () -> result != null);
        assertEquals("2040", ((CommentRes) result).getMessageCode());
        assertEquals("一起去", AppRun.server.store.commentsOn(3).get(0).content);
    }

    @Test
    public void utilsChecksInputAndReadsServerTimesAndPlainDates() {
        assertTrue(Utils.isPhone("13800000000"));
        // Ten digits are one short and are rejected.
        assertFalse(Utils.isPhone("1380000000"));
        assertTrue(Utils.isPassword("abc_123"));
        // "abc12" has five characters and is refused; "abc-123" is refused for its hyphen,
        // although the underscore in "abc_123" passes.
        assertFalse(Utils.isPassword("abc12"));
        assertFalse(Utils.isPassword("abc-123"));
        assertTrue(Utils.isEmail("a.b@example.com"));
        assertFalse(Utils.isEmail("a.b@"));
        assertEquals("2016", Utils.parseDate2YY("2016-05-01 09:05:00.0"));
        assertEquals("05", Utils.parseDate2MM("2016-05-01"));
        assertEquals("01", Utils.parseDate2DD("2016-05-01 09:05:00"));
        assertEquals("09:05", Utils.parseDate2HHmm("2016-05-01 09:05:00"));
        // A bare date is given a midnight time to fill the seconds field.
        assertEquals("2016-05-01 00:00:00", Utils.parseDate2YYMMDDHHMMSS("2016-05-01"));
    }
}
