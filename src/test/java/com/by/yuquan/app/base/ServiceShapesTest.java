/*
 * Checks the raw shape of what MySelfService.getOrderList hands its OnLoadListener, with a local
 * test server started before and stopped after each test. One shared listener stores each
 * callback's map in the success or fail reference, and the tests poll those references through
 * StubSupport.waitFor. The first test shows that a logged-out call still arrives through success,
 * carrying a refusal code and message, and that a logged-in call yields nested HashMap and
 * ArrayList values. The second test points the base URL at a closed port, so the same call lands
 * in fail.
 */
package com.by.yuquan.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.by.yuquan.app.StubSupport;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/** What the services hand their callers: answers as maps and lists, refusals and dead servers. */
@RunWith(RobolectricTestRunner.class)
public class ServiceShapesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The callbacks write here and the test thread polls, so AtomicReference makes the stored map
     * visible to the waiting test even if the callback runs on another thread.
     */
    private final AtomicReference<HashMap> success = new AtomicReference<>();
    private final AtomicReference<HashMap> fail = new AtomicReference<>();
    private final OnLoadListener<HashMap> listener = new OnLoadListener<HashMap>() {
        @Override
        public void success(HashMap data) {
            success.set(data);
        }

        @Override
        public void fail(HashMap data) {
            fail.set(data);
        }
    };

    @Before
    public void setUp() throws Exception {
        StubSupport.start();
    }

    @After
    public void tearDown() {
        StubSupport.stop();
    }

    /**
     * Only success is cleared, so a second call in the same test waits for a fresh answer; fail is
     * never reset, so an earlier failure ends the wait at once and trips assertNull.
     */
    private HashMap orderList() {
        success.set(null);
        MySelfService.getInstance(context).getOrderList(1, "all", 0, 1, "", "", listener);
        StubSupport.waitFor(() -> success.get() != null || fail.get() != null);
        assertNull(fail.get());
        return success.get();
    }

    @Test
    public void answersArriveAsMapsListsAndWholeNumbersWithTheToken() {
        HashMap refused = orderList();
        // String.valueOf lets the check pass whether code arrived as a String or a number, as long
        // as it prints as "1" and not as "1.0".
        assertEquals("1", String.valueOf(refused.get("code")));
        assertEquals("请先登录", refused.get("msg"));

        StubSupport.login(context, 1);
        HashMap result = orderList();
        assertEquals("0", String.valueOf(result.get("code")));
        HashMap data = (HashMap) result.get("data");
        ArrayList list = (ArrayList) data.get("list");
        assertTrue(list.size() > 0);
        // total must print exactly like the list size, so a total parsed as a double, printing
        // "2.0" against a size of 2, would fail.
        assertEquals(String.valueOf(list.size()), String.valueOf(data.get("total")));
        HashMap order = (HashMap) list.get(0);
        assertEquals("1", String.valueOf(order.get("uid")));
        assertTrue(String.valueOf(order.get("platform")).matches("[123]"));
    }

    @Test
    public void aCallWithNoAnswerReachesFail() throws Exception {
        // Port 0 asks the OS for a free port; closing the socket at once leaves an address with
        // nothing listening, so the request cannot connect.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        Url.getInstance().BASEURL = "http://127.0.0.1:" + port;
        Url.getInstance().setAttributeValue();
        MySelfService.getInstance(context).getOrderList(1, "all", 0, 1, "", "", listener);
        StubSupport.waitFor(() -> fail.get() != null);
        assertNull(success.get());
        // The failure map that the service builds for a dead server carries code -1.
        assertEquals("-1", String.valueOf(fail.get().get("code")));
    }
}
