/*
 * Ties a Spannable's text to the TextView showing it, without keeping the view alive. attach
 * removes any earlier TextViewSpan objects and covers the whole text with a new one holding a weak
 * reference. findView later reads the first such span back and returns its view. It returns null
 * when there is no span or the view has been garbage-collected.
 */
package unnamed;

import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class TextViewSpan {
   public final WeakReference viewRef;

   public TextViewSpan(TextView view) {
      this.viewRef = new WeakReference(view);
   }

   public static void attach(Spannable spannable, TextView view) {
      TextViewSpan[] spans = (TextViewSpan[])spannable.getSpans(0, spannable.length(), TextViewSpan.class);
      if (spans != null) {
         int count = spans.length;

         // Removing old spans keeps at most one per text, so findView's first span is the latest
         // one attached.
         for(int i = 0; i < count; ++i) {
            spannable.removeSpan(spans[i]);
         }
      }

      // 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE
      spannable.setSpan(new TextViewSpan(view), 0, spannable.length(), 18);
   }

   public static TextView findView(Spanned spanned) {
      TextViewSpan[] spans = (TextViewSpan[])spanned.getSpans(0, spanned.length(), TextViewSpan.class);
      TextView view;
      if (spans != null && spans.length > 0) {
         view = spans[0].getView();
      } else {
         view = null;
      }

      return view;
   }

   public TextView getView() {
      // Null once the view has been garbage-collected.
      return (TextView)this.viewRef.get();
   }
}
