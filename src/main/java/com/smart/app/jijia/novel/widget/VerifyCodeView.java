/*
 * Shows a row of single-character input boxes for a verification code and reports the whole code
 * once every box is filled. The constructor reads attributes and builds codeLength EditText boxes,
 * each with its own DigitTextWatcher and KeyDeleteListener. The watchers write each box's
 * character into codeBuilder, which has one slot per box, with a space meaning empty. Typing moves
 * focus forward, and a full builder triggers CodeListener. Delete on an empty box moves focus back
 * and clears the previous box, and onMeasure divides the available width evenly among the boxes.
 */
package com.smart.app.jijia.novel.widget;

import android.content.Context;
import android.content.res.TypedArray;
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.JJPelneVel.R;
import com.smart.system.commonlib.ViewUtils;

import java.util.ArrayList;

public class VerifyCodeView extends LinearLayout {
    private int codeLength = 6;
    private int itemWidth;
    private int itemHeight;
    private int textSize = 16;                      //字体大小
    private int textColor = 0xFF333333;             //字体颜色
    /**
     * 1 selects number, 2 text, 3 password text and 4 phone; any other value leaves the EditText
     * default.
     */
    private int inputType = 1;                      //输入类型
    private boolean square = true;                  //是否正方形, 高由宽决定。
    private int itemSpacing = 5;                    //间隔大小

    /**
     * One box per code position, in order: index i here matches slot i of codeBuilder.
     */
    private ArrayList<EditText> codeInputs;

    private CodeListener listener;
    /**
     * Must hold exactly codeLength characters, because the watchers write by index with setCharAt.
     * A space typed into a box looks empty to the completion check.
     */
    private StringBuilder codeBuilder = new StringBuilder();
    /**
     * Shared by all boxes. It is false right after a box becomes empty, so the delete key events
     * that emptied it do not also jump back a box.
     */
    private boolean keyPressed = false; //键盘是否按下事件
    
    
    public VerifyCodeView(@NonNull Context context) {
        this(context, null);
    }

    public VerifyCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);

    }

    private void createInputViews() {
        removeAllViews();
        codeInputs = new ArrayList<>(codeLength);
        for (int idx = 0; idx < codeLength; idx++) {
            codeBuilder.append(' ');
            EditText etInput = new EditText(getContext());
            // A limit of 2 lets a second character in, so DigitTextWatcher can replace the old
            // character with the newly typed one and keep one character per box.
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
            if (inputType == 1) {
                etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (inputType == 2) {
                etInput.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (inputType == 3) {
                etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else if (inputType == 4) {
                etInput.setInputType(InputType.TYPE_CLASS_PHONE);
            }

            etInput.setGravity(Gravity.CENTER);
            etInput.setEms(1);
            etInput.setTextColor(textColor);
            etInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            etInput.setPadding(0, 0, 0, 0);
            etInput.setIncludeFontPadding(false);


            ViewUtils.setGradientDrawable(etInput, 4, 0xFFDFDFDF, 0xFFFFFFFF, 0xFFFFFFFF);


            // MATCH_PARENT is only a placeholder; onMeasure overwrites width and height on every
            // pass.
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Spacing goes only between boxes, so n boxes have n-1 gaps, which matches the width
            // formula in onMeasure.
            if (idx != 0) {
                lp.leftMargin = itemSpacing;
            }
            addView(etInput, lp);
            //设置监听器
            etInput.addTextChangedListener(new DigitTextWatcher(idx, etInput));
            etInput.setOnKeyListener(new KeyDeleteListener(idx, etInput));
            codeInputs.add(etInput);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
       
        // Defaults are converted to pixels first, so an XML value, which getDimension already
        // returns in pixels, replaces them directly. Example at density 3: 16 dp becomes 48 px and
        // 5 dp becomes 15 px.
        textSize = dpToPx(textSize);
        itemSpacing = dpToPx(itemSpacing);

        // Get style values
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.VerifyCodeView);
        // Styleable values are read by position, so each index must match the attribute order
        // declared for VerifyCodeView.
        inputType = attributes.getInt(2, inputType);
        square = attributes.getBoolean(3, square);
        codeLength = attributes.getInt(0, codeLength);
        textSize = (int) attributes.getDimension(7, textSize);
        textColor = attributes.getColor(6, textColor);
        itemSpacing = (int) attributes.getDimension(5, itemSpacing);
        attributes.recycle();
        
        setOrientation(HORIZONTAL);

        // Boxes are built only after codeLength and the styling values are final, because each box
        // copies those values when it is created.
        createInputViews();
    }

    /**
     * 清空已经输入的内容
     */
    public void clearCode() {
        if (codeInputs == null || codeInputs.size() <= 0) {
            return;
        }

        for (EditText editText : codeInputs) {
            // Each setText fires that box's watcher, which resets its slot in codeBuilder to a
            // space.
            editText.setText("");
        }

        codeInputs.get(0).requestFocus();
    }

    public int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel.
        return (int) (dp * density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //计算宽
        int maxWidth = width - this.getPaddingLeft() - this.getPaddingRight();
        // Example: width 1080, no padding, 15 px spacing and 6 boxes give (1080 - 75) / 6 = 167 px
        // per box, with the remainder dropped.
        itemWidth = (maxWidth - itemSpacing * (codeLength - 1)) / codeLength;
        //计算高
        if (square) {
            itemHeight = itemWidth;
        } else {
            // In non-square mode a wrap_content height is replaced by a fixed 40 dp. An exact
            // height is used as given, and vertical padding is then added on top.
            if (heightMode == MeasureSpec.AT_MOST) {
                heightMode = MeasureSpec.EXACTLY;
                height = dpToPx(40);
            }
            itemHeight = height;
        }
        //各种设置Width和Height。
        for (EditText editText : codeInputs) {
            editText.getLayoutParams().width = itemWidth;
            editText.getLayoutParams().height = itemHeight;
        }

        // The parent height is forced to the box height plus vertical padding, while the incoming
        // width and mode are kept.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, widthMode),
                MeasureSpec.makeMeasureSpec(itemHeight + this.getPaddingTop() + this.getPaddingBottom(), heightMode));
    }

    /**
     * 监听鍵盤
     */
    private class KeyDeleteListener implements OnKeyListener {

        int index;
        EditText editText;

        public KeyDeleteListener(int index, EditText editText) {
            this.index = index;
            this.editText = editText;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // onKey sees both the down and the up event of each delete. With keyPressed false, the
            // first event only sets the flag. Once it is set, delete on an empty box moves focus
            // to the previous box and clears that box, consuming the event.
            if (keyCode == KeyEvent.KEYCODE_DEL && keyPressed) {
                if (editText != null && TextUtils.isEmpty(editText.getText())) {
                    if (index > 0) {
                        codeInputs.get(index - 1).requestFocus();
                        codeInputs.get(index - 1).setText("");
                        return true;
                    }
                }
            }
            keyPressed = true;
            return false;
        }
    }


    private class DigitTextWatcher implements TextWatcher {
        int index;
        private char lastChar;
        private boolean skipNext = false;  //跳过一次
        EditText editText;

        public DigitTextWatcher(int index, EditText editText) {
            this.index = index;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                // start is where the change begins, so lastChar is the first newly inserted
                // character, even when it lands beside an existing one.
                lastChar = s.charAt(start);
                codeBuilder.setCharAt(index, lastChar);
            } else {
                codeBuilder.setCharAt(index, ' ');
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Two characters mean a new one was typed into a filled box, so only lastChar is kept.
            // clear and append notify this same watcher again synchronously, and those nested
            // calls already update codeBuilder, move focus and fire the listener. skipNext
            // therefore makes this outer call skip doing that a second time.
            if (editable.length() > 1) {
                editable.clear();
                editable.append(lastChar);
                skipNext = true;
            }

            if (editable.length() == 0) {
                keyPressed = false;
            }

            if (!skipNext) {

                if (editable.length() >= 1) {
                    if (index < codeLength - 1) {
                        codeInputs.get(index + 1).requestFocus();
                    }
                }

                // Fires on every edit that leaves no space slot, including re-editing one box of
                // an already complete code.
                if (codeBuilder.indexOf(String.valueOf(' ')) == -1) {
                    if (listener != null) {
                        listener.onCodeEntered(codeBuilder.toString());
                    }
                }
            } else {
                skipNext = false;
            }
        }
    }

    public void setListener(CodeListener listener) {
        this.listener = listener;
    }

    public interface CodeListener {
        void onCodeEntered(String code);
    }

}
