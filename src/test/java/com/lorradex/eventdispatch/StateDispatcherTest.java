/*
 * Checks all seven state dispatchers with one generic routine. Each test names two states and the
 * callback each should reach; check registers recording proxies, dispatches both states, and
 * asserts that nothing is heard until the main looper is idled. Then the callbacks must arrive in
 * order with the dispatcher's context and the given or a freshly stamped time, while a listener of
 * another interface, or one already removed, hears nothing.
 */
package com.lorradex.eventdispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorradex.core.EventTime;
import com.lorradex.core.StateDispatcher;
import com.lorradex.core.StateListener;
import com.lorradex.listener.*;
import com.lorradex.state.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

@RunWith(RobolectricTestRunner.class)
public class StateDispatcherTest {

    /**
     * Makes a dynamic proxy of the listener interface that logs each callback as {method name,
     * context, time}, so every callback is taken to have those two arguments. Object methods are
     * answered apart: equals compares identity and hashCode gives 0, so lookups by equality find
     * the same proxy.
     */
    private static StateListener record(Class<?> type, List<Object[]> calls) {
        return (StateListener) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> method.getDeclaringClass() == Object.class
                        ? (method.getName().equals("equals") ? proxy == args[0] : 0)
                        : calls.add(new Object[]{method.getName(), args[0], args[1]}));
    }

    private <S> void check(StateDispatcher<S, ?> dispatcher, BiConsumer<S, EventTime> dispatch,
                           Class<?> type, S first, String firstCallback, S second, String secondCallback) {
        List<Object[]> heard = new ArrayList<>();
        List<Object[]> other = new ArrayList<>();
        List<Object[]> removed = new ArrayList<>();
        dispatcher.addListener(record(type, heard));
        // A listener of the other interface, ViewStateListener or, when testing the app
        // dispatcher, AppStateListener, must get no calls.
        dispatcher.addListener(record(type == AppStateListener.class ? ViewStateListener.class : AppStateListener.class, other));
        StateListener gone = record(type, removed);
        dispatcher.addListener(gone);
        // Added and then removed, so it must hear nothing.
        dispatcher.removeListener(gone);
        EventTime time = new EventTime(42);
        long before = System.currentTimeMillis();
        // The given time object must reach the listener as it is; null for the second state makes
        // the dispatcher stamp the time itself.
        dispatch.accept(first, time);
        dispatch.accept(second, null);
        // The current state changes at once, while the callbacks are still only queued on the main
        // looper.
        assertSame(second, dispatcher.getCurrentState());
        assertTrue(heard.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, heard.size());
        assertEquals(firstCallback, heard.get(0)[0]);
        assertSame(dispatcher.getContext(), heard.get(0)[1]);
        assertSame(time, heard.get(0)[2]);
        assertEquals(secondCallback, heard.get(1)[0]);
        assertSame(dispatcher.getContext(), heard.get(1)[1]);
        long stamped = ((EventTime) heard.get(1)[2]).getTimeMillis();
        // The stamped time must lie between just before dispatch and now.
        assertTrue(stamped >= before && stamped <= System.currentTimeMillis());
        assertTrue(other.isEmpty());
        assertTrue(removed.isEmpty());
    }

    @Test
    public void app() {
        AppStateDispatcher d = new AppStateDispatcher("app", "1");
        assertEquals("app", d.getContext().getComponentName());
        assertEquals("1", d.getContext().getComponentId());
        // FOREGROUNDED must reach onForegrounded and END must reach onEnd; the tests below pair
        // states with callbacks the same way.
        check(d, d::dispatchState, AppStateListener.class, AppState.FOREGROUNDED, "onForegrounded", AppState.END, "onEnd");
    }

    @Test
    public void data() {
        DataStateDispatcher d = new DataStateDispatcher("data", "2");
        check(d, d::dispatchState, DataStateListener.class, DataState.REQED, "onRequested", DataState.LOADED, "onLoaded");
    }

    @Test
    public void download() {
        DownloadStateDispatcher d = new DownloadStateDispatcher("download", "3");
        check(d, d::dispatchState, DownloadStateListener.class, DownloadState.DOWNLOAD_FAILED, "onDownloadFailed", DownloadState.DOWNLOAD_FINISHED, "onDownloadFinished");
    }

    @Test
    public void page() {
        PageStateDispatcher d = new PageStateDispatcher("page", "4");
        check(d, d::dispatchState, PageStateListener.class, PageState.VISIBLED, "onVisible", PageState.CLICKED, "onClicked");
    }

    @Test
    public void player() {
        PlayerStateDispatcher d = new PlayerStateDispatcher("player", "5");
        check(d, d::dispatchState, PlayerStateListener.class, PlayerState.PREPARED, "onPrepared", PlayerState.COMPLETED, "onCompleted");
    }

    @Test
    public void render() {
        RenderStateDispatcher d = new RenderStateDispatcher("render", "6");
        check(d, d::dispatchState, RenderStateListener.class, RenderState.RENDER_STARTED, "onRenderStarted", RenderState.RENDERED, "onRendered");
    }

    @Test
    public void view() {
        ViewStateDispatcher d = new ViewStateDispatcher("view", "7");
        check(d, d::dispatchState, ViewStateListener.class, ViewState.ATTACHED, "onAttached", ViewState.DETACHED, "onDetached");
    }
}
