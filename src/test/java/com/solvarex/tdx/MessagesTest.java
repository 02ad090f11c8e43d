package com.solvarex.tdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.NotifyItem;
import com.solvarex.tdx.entity.notice.AnnounceItem;
import com.solvarex.tdx.ui.ActivityGuoneiOrderDetail;
import com.solvarex.tdx.ui.ActivityLocationSelect;
import com.solvarex.tdx.ui.ActivityMessageList;
import com.solvarex.tdx.ui.ActivityNoticeDetail;
import com.solvarex.tdx.ui.ActivityNoticeList;

import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Messages opened from a push notification, with the order they name and announcements with an attachment. */
public class MessagesTest extends JobTest {

    @Test
    public void pushOpensTheMessagesWhichMarkReadAndOpenTheOrder() {
        loginAs("zhangsan");
        // The notification carries empty extras ("{}"), yet opening it must still lead to the
        // message list.
        assertTrue(JPushInterface.deliverNotification(RuntimeEnvironment.getApplication(), "出票通知", "您的订单已出票", "{}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityMessageList.class.getName(), opened.getComponent().getClassName());
        ActivityMessageList messages = Robolectric.buildActivity(ActivityMessageList.class, opened).setup().get();
        // zhangsan has exactly two messages; waiting for "> 0" could stop on a partly filled list.
        waitFor("zhangsan's messages", () -> rows(messages, R.id.pull_refresh_list).size() == 2);
        // The second row is the unread one; the same object is checked again after the detail
        // closes.
        NotifyItem unread = (NotifyItem) rows(messages, R.id.pull_refresh_list).get(1);
        assertFalse(unread.isRead());
        // The content keeps its HTML markup around the order number, so the test matches the raw
        // text.
        assertTrue(unread.getContent(), unread.getContent().contains("<font color=red>1000000000000101</font>"));

        // The index counts messages only; tap adds the header.
        tap(messages, 1);
        waitFor("the message to be marked read", () ->
            server.data().getAsJsonArray("messages").get(0).getAsJsonObject().get("isRead").getAsBoolean());
        ActivityGuoneiOrderDetail detail = next(messages, ActivityGuoneiOrderDetail.class);
        waitFor("the order's detail", () -> ((ViewPager) detail.findViewById(R.id.pager)).getAdapter() != null);
        ViewGroup passengers = (ViewGroup) detail.findViewById(R.id.passenger_container);
        assertEquals("张三", ((TextView) passengers.getChildAt(0).findViewById(R.id.passenger_name)).getText().toString());
        detail.onBackPressed();
        returnResult(detail, messages);
        // The list's own item is marked read, not just the backend's copy, once the detail has
        // returned.
        assertTrue(unread.isRead());

        messages.onBackPressed();
        // Back from a message list opened by a push goes to ActivityLocationSelect.
        assertEquals(ActivityLocationSelect.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void announcementsShowTheirTextAndDownloadTheAttachment() throws Exception {
        // The attachment is written to external storage, so the storage must report it is mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityNoticeList notices = Robolectric.buildActivity(ActivityNoticeList.class).setup().get();
        waitFor("the announcements", () -> rows(notices, R.id.pull_refresh_list).size() == 2);
        assertEquals("【军人优惠】军官证购票须知", ((AnnounceItem) rows(notices, R.id.pull_refresh_list).get(0)).getTitle());
        // The second announcement is the one with an attachment.
        tap(notices, 1);
        ActivityNoticeDetail detail = next(notices, ActivityNoticeDetail.class);
        assertEquals("【系统公告】春运期间出票时间调整", text(detail, R.id.tv_titlec));

        LinearLayout attachments = (LinearLayout) detail.findViewById(R.id.attach_container);
        assertEquals(1, attachments.getChildCount());
        detail.findViewById(R.id.attach).performClick();
        waitFor("the attachment to open", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The view intent points at the downloaded file, so its name and contents are read
        // straight from disk.
        File file = new File(view.getData().getPath());
        assertEquals("春运出票安排.txt", file.getName());
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).startsWith("春运期间"));
    }

    /** Taps a line of a pull-to-refresh list (its positions count the list's header). */
    private static void tap(Activity screen, int index) {
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The ListView's positions include its header rows, so the header count is added to the
        // index.
        int position = list.getHeaderViewsCount() + index;
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
