package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 动画工厂类，用于创建各种UI动画效果
 */
public class AnimationFactory {
    
    /**
     * 动画监听器适配器，简化动画事件处理
     */
    public abstract static class AnimationListenerAdapter implements Animation.AnimationListener {
        /**
         * 动画结束时调用
         * @param animation 完成的动画对象
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            // 默认空实现，子类可重写
        }
        
        /**
         * 动画重复时调用
         * @param animation 重复的动画对象
         */
        @Override
        public void onAnimationRepeat(Animation animation) {
            // 默认空实现，子类可重写
        }
        
        /**
         * 动画开始时调用
         * @param animation 开始的动画对象
         */
        @Override
        public void onAnimationStart(Animation animation) {
            // 默认空实现，子类可重写
        }
    }

    /**
     * 创建淡入淡出动画
     * @param isFadeIn 是否为淡入效果
     * @return 淡入淡出动画对象
     */
    public static Animation createFadeAnimation(boolean isFadeIn) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(isFadeIn ? 0 : 1, isFadeIn ? 1 : 0);
        alphaAnimation.setDuration(360);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        return alphaAnimation;
    }

    /**
     * 创建缩放动画
     * @param isZoomIn 是否为放大效果
     * @return 缩放动画对象
     */
    public static Animation createZoomAnimation(boolean isZoomIn) {
        return createScaleAnimation(
                isZoomIn ? 0 : 1,
                isZoomIn ? 1 : 0,
                isZoomIn ? 0 : 1,
                isZoomIn ? 1 : 0,
                1, 0.5f, 1, 0.5f);
    }

    /**
     * 创建入场动画集合
     * @param targetView 目标视图
     * @return 入场动画集合
     */
    public static AnimatorSet createEntranceAnimatorSet(View targetView) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (targetView != null) {
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(targetView, "translationY", 250.0f, 0.0f).setDuration(400L),
                    ObjectAnimator.ofFloat(targetView, "alpha", 0.4f, 1.0f).setDuration(375L));
        }
        return animatorSet;
    }

    /**
     * 创建缩放动画
     * @param startScaleX X轴起始缩放比例
     * @param endScaleX X轴结束缩放比例
     * @param startScaleY Y轴起始缩放比例
     * @param endScaleY Y轴结束缩放比例
     * @param pivotXType X轴中心点类型
     * @param pivotXValue X轴中心点值
     * @param pivotYType Y轴中心点类型
     * @param pivotYValue Y轴中心点值
     * @return 缩放动画对象
     */
    public static Animation createScaleAnimation(float startScaleX, float endScaleX, float startScaleY, float endScaleY, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(startScaleX, endScaleX, startScaleY, endScaleY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        scaleAnimation.setDuration(360);
        return scaleAnimation;
    }

    /**
     * 创建相对父容器的平移动画
     * @param fromYDelta Y轴起始位置
     * @param toYDelta Y轴结束位置
     * @param duration 动画持续时间
     * @return 平移动画对象
     */
    public static Animation createRelativeTranslateAnimation(float fromYDelta, float toYDelta, int duration) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, fromYDelta, Animation.RELATIVE_TO_PARENT, toYDelta);
        translateAnimation.setDuration(duration);
        return translateAnimation;
    }

    /**
     * 创建垂直平移动画
     * @param fromYDelta Y轴起始位置
     * @param toYDelta Y轴结束位置
     * @param duration 动画持续时间
     * @return 垂直平移动画对象
     */
    public static Animation createTranslateAnimation(int fromYDelta, int toYDelta, int duration) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, fromYDelta, toYDelta);
        translateAnimation.setDuration(duration);
        return translateAnimation;
    }
}
