/*
 * Turns raw touches on a camera PreviewView into pinch-zoom and tap callbacks. setupCameraTouch
 * creates one ScaleGestureDetector bound to the zoom callback and installs a touch listener that
 * routes every event through handleTouchEvent. The three static fields record where the current
 * gesture started and whether it can still count as a tap; because they are static, every view set
 * up here shares them.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.camera.view.PreviewView;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.OffsetKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class CameraTouchHandler {
    private static float tapDownX;
    private static float tapDownY;
    private static boolean tapCancelled;

    /**
     * 设置相机预览视图的触控手势处理
     * 功能：
     * 1. 处理双指缩放手势：通过 ScaleGestureDetector 实现，缩放时通过 onScaleChanged 回调
     * 2. 处理单击聚焦：仅在「单指 + 按下后快速抬起」（低于长按超时）时触发回调
     * 3. 长按不触发聚焦：单指长按、拖拽等非单击操作不响应聚焦
     *
     * @param onTap 单击聚焦回调（参数：点击坐标Offset）
     * @param onScaleChanged 缩放回调
     */
    public static final void setupCameraTouch(
    final PreviewView $this$setupCameraTouch,
    final Function1<? super Offset, Unit> onTap,
    final Function1<? super Float, Unit> onScaleChanged) {
        Intrinsics.checkNotNullParameter($this$setupCameraTouch, "<this>");
        Intrinsics.checkNotNullParameter(onTap, "onTap");
        Intrinsics.checkNotNullParameter(onScaleChanged, "onScaleChanged");
        ScaleGestureDetector scaleGesture = new ScaleGestureDetector($this$setupCameraTouch.getContext(),
                new ScaleChangeListener(onScaleChanged));
        $this$setupCameraTouch.setOnTouchListener(
                (view, event) -> handleTouchEvent(onTap, scaleGesture, $this$setupCameraTouch, view, event));
    }

    /**
     * 处理触摸事件
     * 1. 缩放手势交给 scaleGesture 处理
     * 2. 仅单指快速按下抬起（低于长按超时）才触发 onTap
     *
     * @param onTap 单击回调
     * @param scaleGesture 缩放手势检测器
     * @param _this 相机预览视图（scaleGesture 处理后再将事件传给预览视图）
     * @param view 被触摸的视图
     * @param event 触摸事件
     * @return scaleGesture 与预览视图是否都处理了该事件
     */
    public static final boolean handleTouchEvent(Function1<? super Offset, Unit> onTap, ScaleGestureDetector scaleGesture, PreviewView _this, View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(onTap, "$onTap");
        Intrinsics.checkNotNullParameter(scaleGesture, "$scaleGesture");
        Intrinsics.checkNotNullParameter(_this, "$this_onCameraTouchEvent");
        int actionMasked = event.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            tapDownX = event.getX();
            tapDownY = event.getY();
            // A new gesture starts as a possible tap; a second finger or too much movement marks
            // it cancelled until the next ACTION_DOWN.
            tapCancelled = false;
        } else if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            tapCancelled = true;
        } else if (Math.hypot(event.getX() - tapDownX, event.getY() - tapDownY)
                > ViewConfiguration.get(_this.getContext()).getScaledTouchSlop()) {
            // Every other action, ACTION_UP included, is checked for drift: after a down at (100,
            // 100), an up at (103, 104) is 5 px away and stays a tap only if 5 does not exceed the
            // scaled touch slop.
            tapCancelled = true;
        }
        boolean singlePointer = event.getPointerCount() == 1 && !tapCancelled;
        boolean isUp = event.getAction() == MotionEvent.ACTION_UP;
        // Duration runs from the gesture's down time, so holding until the long-press timeout or
        // longer blocks the tap.
        boolean isShortPress = event.getEventTime() - event.getDownTime() < ViewConfiguration.getLongPressTimeout();
        if (singlePointer && isUp && isShortPress) {
            onTap.invoke(Offset.box_impl(OffsetKt.Offset(event.getX(), event.getY())));
        }
        // Because of &&, the preview's own onTouchEvent runs only when the scale detector returns
        // true; the listener reports the combined result.
        return scaleGesture.onTouchEvent(event) && _this.onTouchEvent(event);
    }
}
