// Stands in for the support library's notification builder, on the platform's Notification.Builder.
package notification;

import android.app.Notification;
import android.content.Context;

public class NotificationBuilder {
    public final Context context;
    public final String channelId;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public Notification notification = new Notification();
    public int priority;
    public String category;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Cuts overly long texts, as the notification system would refuse them. */
    public static CharSequence limitLength(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public Notification build() {
        return new Notification.Builder(context, channelId)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSmallIcon(notification.icon)
                .setPriority(priority)
                .setCategory(category)
                .build();
    }
}
