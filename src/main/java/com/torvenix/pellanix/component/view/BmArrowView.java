/*
 * Draws one of three connector shapes in color_00b6ec: an arrowhead with a vertical line and a
 * rightward line, a vertical line alone, or the vertical and rightward lines. drawArrow stores the
 * mode and invalidates so onDraw repaints. The width and height come from onSizeChanged.
 */
package com.torvenix.pellanix.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torvenix.downframework.utils.LogUtil;
import com.zhangkongapp.joke.pellanix.R;

public class BmArrowView extends View{

	private int centerX;//画布中心的x坐标
	/**
	 * Starts at 0, so the arrowhead form is drawn until drawArrow picks another mode.
	 */
	private int mArrow;
	private int lineW = 10;//箭头的宽度
	private int viewHeight;//画布的高度
	private int viewWidth;//画布的宽度
	public BmArrowView(Context context) {
		super(context);
	}
	public BmArrowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public BmArrowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(getResources().getColor(R.color.color_00b6ec));
		paint.setAntiAlias(true);
		paint.setStrokeWidth(6);
		centerX = viewWidth/2;
		if(mArrow == 0){
			// For width 40 and height 80: arms to (10,10) and (30,10), vertical (20,0)-(20,80),
			// and horizontal (20,40)-(40,40) from the centre to the right edge.
			canvas.drawLines(new float[]{
					centerX - lineW,viewHeight/8,
					centerX,0,
					
					centerX,0,
					centerX + lineW,viewHeight/8,
					
					centerX,0,
					centerX,viewHeight,
					
					centerX,viewHeight/2,
					viewWidth,viewHeight/2,
					
					
			}, paint);
			
		}else if(mArrow == 1){
			canvas.drawLines(new float[]{
					centerX,0,
					centerX,viewHeight
			}, paint);
			
		}else{
			canvas.drawLines(new float[]{
					centerX,0,
					centerX,viewHeight,
					
					centerX,viewHeight/2,
					viewWidth,viewHeight/2,
			}, paint);
			
		}
	}
	/**
	 * @param arrow 0表示 顶端画箭头，并画竖线和向右的横线； 1表示只画竖线； 其他值表示画竖线和向右的横线。
	 */
	public void drawArrow(int arrow){
		mArrow = arrow;
		// invalidate schedules onDraw, so the new mode shows on the next frame.
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int ow, int oh) {
		super.onSizeChanged(w, h, ow, oh);
		viewWidth = getWidth();
		viewHeight = getHeight();
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
		LogUtil.e("BAW", "h::"+viewHeight+"w::"+viewWidth);
	}
}
