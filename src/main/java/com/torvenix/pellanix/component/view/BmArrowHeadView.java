/*
 * Draws an upward arrowhead, two 6-pixel strokes in color_00b6ec meeting at the top centre. Each
 * arm reaches lineW pixels to the side and drops an eighth of the view height. The view size is
 * captured in onSizeChanged and read in onDraw.
 */
package com.torvenix.pellanix.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torvenix.downframework.utils.LogUtil;
import com.zhangkongapp.joke.pellanix.R;

public class BmArrowHeadView extends View{

	private int centerX;//画布中心的x坐标
	private int lineW = 10;//箭头的宽度
	private int viewHeight;//画布的高度
	private int viewWidth;//画布的宽度
	public BmArrowHeadView(Context context) {
		super(context);
	}
	public BmArrowHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public BmArrowHeadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(getResources().getColor(R.color.color_00b6ec));
		paint.setAntiAlias(true);
		paint.setStrokeWidth(6);
		centerX = viewWidth/2;
		// drawLines takes four values per segment; e.g. width 40 and height 80 give the lines
		// (10,10)-(20,0) and (20,0)-(30,10), with viewHeight/8 truncated by integer division.
		canvas.drawLines(new float[]{
				centerX - lineW,viewHeight/8,
				centerX,0,
				
				centerX,0,
				centerX + lineW,viewHeight/8,
				
				
		}, paint);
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
