/*
 * A row of single-character EditText cells for entering a verification code, built once from XML
 * attributes and sized in onMeasure so the cells share the available width. Each cell's text
 * watcher copies its character into a shared buffer, moves focus to the next cell after input and
 * calls the listener once no cell is blank. Each cell's key listener handles delete in an empty
 * cell by stepping back and clearing the previous cell. The keyPressed flag is shared between the
 * two listeners so the delete that empties a cell can be told apart from a later one.
 */
package com.smart.app.jijia.pelnevel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.JJPelneVel.R;
import com.smart.system.commonlib.ViewUtils;

import java.util.ArrayList;

public class MyVerifyCodeView extends LinearLayout {
    private int codeLength = 6;
    private int textSize = 16;  //dp
    private int textColor = 0xFF333333;
    private int inputType = 1;
    private boolean square = true;
    private int cellWidth;
    private int cellHeight;

    private int cellMargin = 5; //dp
    private CodeListener listener;

    private ArrayList<EditText> codeCells;
    /**
     * Holds one character per cell, with a space marking an empty cell; completion means no space
     * remains, so a typed space also counts as empty.
     */
    private StringBuilder codeBuffer = new StringBuilder();
    /**
     * Cleared when a cell becomes empty and set again by the next key event, so the delete press
     * that empties a cell does not also jump back.
     */
    private boolean keyPressed = false;  //按键事件标志，用于删除键回退

    public MyVerifyCodeView(@NonNull Context context) {
        this(context, null);
    }

    public MyVerifyCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyVerifyCodeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // readAttributes ends by building the cells, so codeCells is non-null before onMeasure or
        // clearCode can run.
        readAttributes(context, attrs);
    }

    /**
     * Creates codeLength cells and appends one blank per cell to the buffer, so setCharAt(index)
     * stays in range; each cell's watcher and key listener are given its position.
     */
    private void buildCells() {
        removeAllViews();
        codeCells = new ArrayList<>(codeLength);
        for (int i = 0; i < codeLength; i++) {
            codeBuffer.append(' ');
            EditText cell = new EditText(getContext());
            // A limit of 2 rather than 1 lets a key typed into a filled cell reach the watcher,
            // which then keeps only the new character.
            cell.setFilters(new InputFilter[] {new InputFilter.LengthFilter(2)}); //最多两个字符
            // Values 1 to 4 select numeric, text, text password or number/phone input; any other
            // value leaves the EditText default.
            if (inputType == 1) {
                cell.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (inputType == 2) {
                cell.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (inputType == 3) {
                cell.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            else if (inputType == 4) {
                cell.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_CLASS_PHONE);
            }
            cell.setGravity(Gravity.CENTER);
            cell.setEms(1);
            cell.setTextColor(textColor);
            // textSize is already in pixels here, either converted from dp or read as a dimension
            // in readAttributes.
            cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            cell.setPadding(0, 0, 0, 0);
            cell.setIncludeFontPadding(false);
            ViewUtils.setGradientDrawable(cell, 4, 0xffdfdfdf,
                    Color.WHITE, Color.WHITE);

            // onMeasure replaces these MATCH_PARENT sizes with the computed cell width and height.
            LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Only the gaps between cells get a margin, matching the (codeLength - 1) margins
            // subtracted in onMeasure.
            if (i != 0) {
                params.leftMargin = cellMargin;
            }
            addView(cell, params);
            cell.addTextChangedListener(new CodeTextWatcher(i, cell));
            cell.setOnKeyListener(new KeyDeleteListener(i, cell));
            codeCells.add(cell);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Defaults are converted to pixels before attributes are read, so a missing attribute
        // yields the dp default in pixels, e.g. 16dp at density 3 gives 48px.
        textSize = dpToPx(textSize);
        cellMargin = dpToPx(cellMargin);
        // codeLength must be read from the styleable before buildCells, which sizes the cell list
        // and buffer from it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerifyCodeView);
        inputType = typedArray.getInt(2, inputType);
        square = typedArray.getBoolean(3, square);
        codeLength = typedArray.getInt(0, codeLength);
        textSize = (int) typedArray.getDimension(7, textSize);
        textColor = typedArray.getColor(6, textColor);
        cellMargin = (int) typedArray.getDimension(5, cellMargin);
        typedArray.recycle();
        setOrientation(HORIZONTAL);
        buildCells();
    }

    public void setListener(CodeListener listener) {
        this.listener = listener;
    }

    /**
     * Emptying each cell runs its watcher, which puts a blank back into the buffer; focus then
     * returns to the first cell.
     */
    public void clearCode() {
        if (null != codeCells && codeCells.size() > 0) {
            for (EditText cell : codeCells) {
                cell.setText("");
            }
            codeCells.get(0).requestFocus();
        }
    }

    /**
     * Rounds to the nearest pixel: 5dp at density 2.75 is 13.75 + 0.5 = 14.25, truncated to 14.
     */
    public int dpToPx(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // Cell width is the inner width minus the gaps, split evenly: 1080px wide, no padding,
        // 15px margins and 6 cells gives (1080 - 75) / 6 = 167 after integer division.
        int width = measureWidth - getPaddingLeft() - getPaddingRight();
        width = width - cellMargin * (codeLength - 1);
        width = width / codeLength;

        cellWidth = width;
        int height;
        if (square) {
            cellHeight = height = cellWidth;
        } else {
            // Under an AT_MOST limit the height becomes a fixed 40dp and the spec is made EXACTLY;
            // otherwise the given height is used as is.
            if (modeHeight == MeasureSpec.AT_MOST) {
                modeHeight = MeasureSpec.EXACTLY;
                height = dpToPx(40);
            } else {
                height = measureHeight;
            }
            cellHeight = height;
        }
        // Child layout params are set before super.onMeasure so LinearLayout measures each cell at
        // the computed size.
        for (EditText cell : codeCells) {
            cell.getLayoutParams().width = cellWidth;
            cell.getLayoutParams().height = cellHeight;
        }
        //设置自己高度
        height += getPaddingTop() + getPaddingBottom();
        // Padding is added back so the cells themselves keep the computed height.
        super.onMeasure(MeasureSpec.makeMeasureSpec(measureWidth, modeWidth)
                , MeasureSpec.makeMeasureSpec(height, modeHeight));
    }

    public interface CodeListener {
        void onCodeComplete(String code);
    }

    /**
     * Per-cell watcher; index is the cell's slot in both codeBuffer and codeCells.
     */
    private class CodeTextWatcher implements TextWatcher {
        int index;
        EditText editText;
        private boolean skipNext = false;
        private char lastChar;

        public CodeTextWatcher(int index, EditText editText) {
            this.index = index;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                // start is where the new text begins, so in a cell holding "5" typing "8" gives s
                // "58", start 1 and lastChar '8'.
                lastChar = s.charAt(start);
                codeBuffer.setCharAt(index, lastChar);
            } else {
                codeBuffer.setCharAt(index, ' ');
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Replacing the text re-enters this watcher: clear blanks the buffer slot, append
            // writes lastChar back, and that nested call moves focus and checks completion, so
            // skipNext stops this outer call from doing both again.
            if (s.length() > 1) {
                s.clear();
                s.append(lastChar);
                skipNext = true;
            }

            // An emptied cell clears the shared flag so the key-up of the same delete cannot step
            // back.
            if (s.length() == 0) {
                keyPressed = false;
            }

            if (!skipNext) {
                if (s.length() >= 1 && index < codeLength - 1) {
                    codeCells.get(index + 1).requestFocus();
                }
                // The code counts as complete only when no slot holds a blank; with 6 cells
                // "123456" is passed to the listener.
                if (codeBuffer.indexOf(String.valueOf(' ')) == -1 && listener != null) {
                    listener.onCodeComplete(codeBuffer.toString());
                }
            } else {
                skipNext = false;
            }
        }
    }

    private class KeyDeleteListener implements OnKeyListener {
        int index;
        EditText editText;

        public KeyDeleteListener(int index, EditText editText) {
            this.index = index;
            this.editText = editText;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // onKey sees both down and up events; only a delete arriving while the flag is set and
            // this cell is already empty moves back.
            if ((keyCode == KeyEvent.KEYCODE_DEL) && keyPressed) {
                if (editText != null && TextUtils.isEmpty(editText.getText()) && index > 0) {
                    codeCells.get(index - 1).requestFocus();
                    // Clearing the previous cell runs its watcher, which blanks its buffer slot
                    // and resets keyPressed.
                    codeCells.get(index - 1).setText("");
                    // Consuming the event keeps the EditText from handling this delete itself.
                    return true;
                }
            }
            keyPressed = true;
            return false;
        }
    }
}
