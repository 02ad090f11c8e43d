/*
 * Shifts a view vertically using a zero-length Animation that keeps its end state, so the offset
 * stays in place after it runs. wrap reuses the animation already attached to the view or attaches
 * a new one. setTranslationY stores the offset, and applyTransformation adds it to the
 * transformation matrix whenever the framework asks for a transformation.
 */
package com.solvarex.tdx.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 操作滚动的view的动画类，向上或向下平移一定量，另外，和Animation不同的是，Animation的view要先初始化，
 * 否则就采用了Null Object模式
 *
 */
public final class ViewCompat extends Animation {
    /**
     * 构造一个新的view动画
     * 
     * @param view 动画对应的view
     */
    private ViewCompat(View view) {
        // Zero duration with fill-after means the offset is applied at once and held, with no
        // visible motion toward it.
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        mView = view;
    }

    /**
     * 获取view已有的动画，没有则构造一个新的view动画
     * 
     * @param view 动画对应的view
     */
    public static ViewCompat wrap(View view) {
        Animation animation = view.getAnimation();
        // When the view has no animation or a different one, a new wrapper is made; its
        // constructor replaces the old animation through setAnimation.
        return animation instanceof ViewCompat ? (ViewCompat) animation : new ViewCompat(view);
    }

    /**
     * Only the Y term is posted, so any X offset or scale already on the matrix is kept.
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation trans) {
        // 判断是否初始化
        if (mView != null)
            trans.getMatrix().postTranslate(0, mTranslationY);
    }

    /**
     * 设置 translationY.
     * 
     * @param translationY 平移y轴的值
     */
    public void setTranslationY(float translationY) {
        // The new value shows only when the view next redraws.
        mTranslationY = translationY;
    }

    /**
     * view对象
     */
    private final View mView;

    /**
     * 高度移动变量
     */
    private float mTranslationY;
}
