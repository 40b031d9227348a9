/*
 * Draws each ScriptLocalBean's trimmed text inside its own rectangle. setTextRectDataList stores a
 * new list and invalidates the view. onDraw then wraps each text to its rectangle's width with
 * StaticLayout and centres it vertically when it fits.
 */
package com.torvenix.virutalbox_floating.floatview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import com.syvimex.script.bean.ScriptLocalBean;

import java.util.List;

/**
 * 在屏幕上显示文字及其区域的自定义View
 */
public class CustomHanHuaShowTextView extends View {
    public TextPaint paint;
    /**
     * Null until setTextRectDataList is called, and onDraw draws nothing while it is null.
     */
    public List<ScriptLocalBean> textRectDataList;  // 存储文字及其矩形区域的列表

    public CustomHanHuaShowTextView(Context context) {
        super(context);
        initPaint();
    }

    // 初始化画笔
    public final void initPaint() {
        paint = new TextPaint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(spToPx(getContext(), 14));
        setBackgroundColor(Color.parseColor("#99000000"));//设置背景色
    }

    public int spToPx(Context context, int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    // 在各自的矩形区域内绘制文字
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (textRectDataList != null) {
            for (ScriptLocalBean data : textRectDataList) {
                // Text is trimmed first, so leading or trailing whitespace takes no line space.
                drawCenteredText(canvas, data.getRect(), data.getText().trim());
            }
        }
    }

    public final void drawCenteredText(Canvas canvas, Rect rect, String text) {
        // 使用StaticLayout来处理多行文本
        StaticLayout staticLayout = new StaticLayout(text, paint, rect.width(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

        // 计算文本的高度
        int textHeight = staticLayout.getHeight();

        // 检查矩形的高度是否足够
        int rectHeight = rect.height();
        if (textHeight <= rectHeight) {
            // 文本完全显示
            canvas.save();
            // Centres the block vertically: a 100px-high rectangle holding 40px of text gets a
            // 30px top offset.
            canvas.translate(rect.left, rect.top + (rectHeight - textHeight) / 2);
            staticLayout.draw(canvas);
        } else {
            // 文本高于矩形，按最后一行的行高计算垂直偏移
            int lastLine = staticLayout.getLineCount() - 1;
            // When the text overflows, the offset uses only the last line's height. With a 30px
            // rectangle and 20px lines, the block starts 5px below the top and runs past the
            // bottom edge.
            int lastLineHeight = staticLayout.getLineBottom(lastLine) - staticLayout.getLineTop(lastLine);
            staticLayout = new StaticLayout(text, paint, rect.width(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            canvas.save();
            canvas.translate(rect.left, rect.top + (rectHeight - lastLineHeight) / 2);
            staticLayout.draw(canvas);
        }

        // Both branches call save, so this single restore undoes whichever translate ran.
        canvas.restore();
    }

    // 更新文字和矩形区域的数据并重新绘制
    public void setTextRectDataList(List<ScriptLocalBean> dataList) {
        this.textRectDataList = dataList;
        invalidate();  // 重新绘制
    }
}
