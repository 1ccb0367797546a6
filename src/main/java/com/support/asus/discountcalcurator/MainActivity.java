/*
 * Runs a four-function calculator whose entry field also feeds a discount screen. Buttons call
 * num() for digits and editing, and symbol() and equal() for operators. These three methods share
 * value1, value2, rule and check, and calculate() folds value2 into value1 under the pending rule
 * and shows the result. The discount button checks the entry and hands it to SubActivity, which
 * later restarts this activity with its result in the "gomain" extra, so that value appears as the
 * starting entry. The back key and the power button both ask for confirmation before finishing.
 */
package com.support.asus.discountcalcurator;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

    private EditText editText;
    /**
     * value1 holds the first operand and then the running result of chained operations; value2
     * holds the second operand only until calculate() zeroes it.
     */
    private float value1, value2;       //두 개의 숫자를 담을 그릇
    /**
     * Holds "" before any operator, one of "+", "-", "×", "÷" while an operation is pending, "="
     * after a result and "error" after division by zero; the last two make the next key start over
     * through initialize().
     */
    private String rule = "";           //연산자를 담을(식을 인식시킬) 그릇
    /**
     * True right after an operator or "=", so the next digit clears the entry and starts a new
     * number, and a second operator replaces the first instead of computing.
     */
    private boolean check = false;      //연산자가 방금 입력된 상태인지 여부
    private TextView textView;          //위에 적힌 수식 + 현재 입력받은 수
    /**
     * Sample id returned by SoundPool.load, played when the discount button is pressed.
     */
    private int sound1;

    @Override
    public void onBackPressed() {
        // Confirms before closing; OK finishes the activity, while NO has a null listener so the
        // dialog only dismisses.
        new AlertDialog.Builder(
                MainActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar)
                .setTitle("Power Off")
                .setMessage("Really wanna shut down?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        Toast.makeText(MainActivity.this, "Finished. See you again!", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                })
                .setNegativeButton("NO",null)
                .setIcon(android.R.drawable.stat_sys_warning).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The theme is set before super.onCreate and setContentView so that it applies to the
        // inflated views.
        setTheme(android.R.style.Theme_NoTitleBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adView);     //Admob Banner Connecting

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // code to be executed when the ad is displayed.
            }

            @Override
            public void onAdLeftApplication() {
                // code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });

        //숫자 12글자까지만 입력 가능하게 하는 필터 지정
        InputFilter[] filters = new InputFilter[1];
        // Caps the entry at 12 characters, and a minus sign or decimal point counts toward that
        // limit.
        filters[0] = new InputFilter.LengthFilter(12);

        //뷰 등록
        textView = findViewById(R.id.view);
        editText = findViewById(R.id.edit);

        editText.setFilters(filters);
        // TYPE_NULL keeps the soft keyboard from opening, so text reaches the field only through
        // the button handlers below.
        editText.setInputType(InputType.TYPE_NULL);

        AdView adView = new AdView(this);       //배너를 코드에서 구현
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000~0000000000");

        // Allows one stream at a time; load() returns a sample id while the sound loads in the
        // background.
        SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC,0);
        sound1 = soundPool.load(this, R.raw.slide, 1);

        //초기 화면 셋팅
        Button buttondis = findViewById(R.id.buttondis);   //할인하기 버튼
        buttondis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Plays at one tenth volume on both channels, with no loop, at 1.1 times normal
                // speed.
                soundPool.play(sound1, 0.1F, 0.1F, 0, 0, 1.1F);
                String price = editText.getText().toString();

                // Nine or more characters are refused, so at most eight digits reach SubActivity,
                // where the percentage product is computed in long.
                if (price.length() >= 9)        //입력한 자리수 크다
                {
                    initialize();
                    Toast toastG = Toast.makeText(MainActivity.this, "Too BIG to be discounted", Toast.LENGTH_SHORT);
                    toastG.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 43);
                    toastG.show();
                }
                else if (price.matches("\\D*"))   //비었거나 숫자가 없는 오류 문구
                {
                    initialize();
                    Toast toastG = Toast.makeText(MainActivity.this, "Put the numbers first", Toast.LENGTH_SHORT);
                    toastG.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 43);
                    toastG.show();
                }
                else if (price.contains("."))     //유리수다
                {
                    initialize();
                    Toast toastG = Toast.makeText(MainActivity.this, "No rational numbers Please", Toast.LENGTH_SHORT);
                    toastG.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 43);
                    toastG.show();
                }
                else
                {
                    // Passes the raw entry under the key "goSub" and finishes, so coming back from
                    // SubActivity creates a new instance of this activity.
                    Intent goSub = new Intent(getApplicationContext(), SubActivity.class);
                    goSub.putExtra("goSub",price);
                    startActivity(goSub);
                    finish();
                }
            }
        });

        //서브 화면으로부터 리설트값 받기
        Intent getReal = getIntent();
        // On a normal launch the extra is absent and getStringExtra returns null, which setText
        // shows as an empty field.
        String real = getReal.getStringExtra("gomain");
        editText.setText(real);

        //전원 버튼
        Button pwrBtn = findViewById(R.id.buttonoff);
        pwrBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(
                        MainActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar)
                        .setTitle("Power Off")
                        .setMessage("Really wanna shut down?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                Toast.makeText(MainActivity.this, "Finished. See you again!", Toast.LENGTH_LONG).show();
                                finish();
                            }
                        })
                        .setNegativeButton("NO",null)
                        .setIcon(android.R.drawable.stat_sys_warning).show();
            }
        });
    }

    /**
     * Handles digits, decimal point, sign change, delete and clear. The entry is read once at the
     * start with commas removed, and the resets below run before the key's own action.
     */
    public void num(View view) {

        String number = editText.getText().toString().replace(",", "");

        // After a result or an error, any key starts a fresh calculation.
        if (rule.equals("=") || rule.equals("error"))
            initialize();

        if (check) {
            editText.setText("");
            check = false;
        }
        // A lone leading zero is dropped, so "0" then "7" gives "7", while "0." keeps its zero for
        // decimals.
        if (number.startsWith("0") && !number.startsWith("0."))
            editText.setText("");

        switch (view.getId()) {
            case R.id.allclear:
                initialize();
                break;

            case R.id.delete:

                if (!number.equals(""))
                    editText.setText(number.substring(0, number.length() - 1));

                // Deleting the digit of "-5" would leave a bare "-", so the field is emptied
                // instead.
                if (number.length() == 2 && number.startsWith("-"))
                    editText.setText("");
                break;

            case R.id.point:

                // A point on an empty field becomes "0." rather than ".".
                if (editText.getText().toString().equals(""))
                    editText.append("0");

                // A second point in the same number is ignored.
                if (editText.getText().toString().contains(".")) {
                    break;
                } else
                    editText.append(".");
                break;

            case R.id.whole:

                if (editText.getText().toString().equals("")) {
                    break;
                } else {
                    // Negates the comma-free value read at the start; setNum turns -12.0 back into
                    // "-12".
                    float savedNum = Float.parseFloat(number) * (-1);
                    editText.setText(setNum(savedNum));
                    break;
                }
            case R.id.num0:
                editText.append("0");
                break;

            case R.id.num1:
                editText.append("1");
                break;

            case R.id.num2:
                editText.append("2");
                break;

            case R.id.num3:
                editText.append("3");
                break;

            case R.id.num4:
                editText.append("4");
                break;

            case R.id.num5:
                editText.append("5");
                break;

            case R.id.num6:
                editText.append("6");
                break;

            case R.id.num7:
                editText.append("7");
                break;

            case R.id.num8:
                editText.append("8");
                break;

            case R.id.num9:
                editText.append("9");
                break;
        }

    }

    //연산자를 입력받은 경우

    public void symbol(View view) {
        String stringNum = editText.getText().toString().replace(",", "");
        if (rule.equals("error")) stringNum = ""; // The error text is no number, so it counts as empty.

        // After "=", the shown result is already in stringNum and becomes value1 below, so "5+3="
        // then "×" continues as "8×".
        if (rule.equals("=") || rule.equals("error"))
            initialize();

        if (!stringNum.equals(""))        //입력된 숫자가 있어야 함
        {
            if (!check) {     //아직 연산자 미입력된 상태
                float num = Float.parseFloat(stringNum);
                // With no operator pending, no operand is stored yet, so this number becomes value1;
                // a stored 0 is combined like any other value.
                if (rule.equals(""))
                {
                    value1 = num;
                    editText.setText(setNum(value1));
                }
                else
                {
                    // A pending operator means value1 is already set, so the new number is the
                    // second operand and the chain is evaluated now: "2+3" then "+" shows 5 and
                    // keeps it as value1.
                    value2 = num;
                    calculate();
                }
                textView.append(setNum(num));        //실수를 문자열로
            }
            switch (view.getId())
            {
                case R.id.plus:
                    rule = "+";
                    break;

                case R.id.minus:
                    rule = "-";
                    break;

                case R.id.multiply:
                    rule = "×";
                    break;

                case R.id.divide:

                    // A zero entered while "÷" is pending turns this key into the error state
                    // instead of storing a new operator.
                    if (Float.parseFloat(stringNum) == 0 && rule.equals("÷"))
                    {
                        textView.setText(" ");
                        editText.setText("error");
                        rule = "error"; //error상태로 변경  : initialize를 타게 함.
                    }
                    else
                        rule = "÷";
                    break;
            }

            // Right after an operator, the last character of the expression line is that operator,
            // so it is swapped: "5+" then "×" reads "5×".
            if (check)      //이미 연산자 저장된 상태
            {
                String str = textView.getText().toString();
                str = str.substring(0, str.length() - 1);
                textView.setText(str + rule);
            }
            else {
                textView.append(rule);
                    }
                check = true;
        }
        else {
            Toast.makeText(this, "Input numbers first.", Toast.LENGTH_SHORT).show();
        }
    }

    //=을 입력받은 경우
    public void equal(View view) {
        // Evaluates the pending operation with the current entry as the second operand, then
        // leaves the result shown for the next key.
        String stringNum = editText.getText().toString().replace(",", "");

        // Ignored right after an operator, on empty input or in the error state, so "5 + =" does
        // nothing.
        if (stringNum.equals("") || check || rule.equals("error"))
            return;

        float num = Float.parseFloat(stringNum);

        if (rule.equals(""))
            return;
        else {
            // Division by zero is caught here, before calculate(), so no Infinity is shown; the
            // error state makes the next key reset.
            if (rule.equals("÷") && num == 0) {
                editText.setText("오류");
                textView.setText(" ");
                rule = "error";
                return;
            } else {
                value2 = num;
                textView.append(setNum(num) + "=");
                calculate();
                // Zeroed; the "=" rule makes symbol() start over, so the next operator treats the
                // shown number as a first operand.
                value1 = 0;
                rule = "=";
                check = true;
            }
        }
    }

    /**
     * 초기화 : 연산자, 출력뷰, 입력뷰, value1, value2, check 초기화
     **/
    private void initialize() {
        // Resets all shared calculator state and both views; callers rely on rule being ""
        // afterwards so that the next number becomes value1.
        rule = "";
        textView.setText(" ");
        editText.setText("");
        value1 = 0;
        value2 = 0;
        check = false;
    }

    /**
     * 실질적인 계산 함수
     **/
    private void calculate() {
        // Float division does not throw: a zero value2 gives Infinity or NaN, which is why
        // symbol() and equal() check for a zero divisor. Any other rule, such as "=", leaves
        // value1 unchanged but still displays it.
        switch (rule) {
            case "+":
                value1 = value1 + value2;
                break;
            case "-":
                value1 = value1 - value2;
                break;
            case "×":
                value1 = value1 * value2;
                break;
            case "÷":
                value1 = value1 / value2;
                break;
        }
        editText.setText(setNum(value1));
        // value2 is cleared so that each stored second operand is used only once.
        value2 = 0;
    }

    /**
     * 실수가 소수점 아래 0일때는 .0을 떼고 출력하고, 0이 아닐 때는 그대로 출력하는 함수
     *
     * @param num 숫자
     * @return 결과값을 문자열로
     */
    private String setNum(float num) {
        // Float.toString uses plain notation only for magnitudes from 10^-3 to below 10^7, so a
        // whole number like 8.0 ends in ".0" and prints as "8", 2.5 stays "2.5", and 1.0E7 keeps
        // its exponent form; the int cast therefore stays in range.
        String str = Float.toString(num);
        if (str.endsWith(".0"))
            return String.valueOf((int) num);
        else
            return String.valueOf(num);
    }

}
