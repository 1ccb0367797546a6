/*
 * Runs a four-function keypad calculator through the public handlers num, symbol and equal, each
 * taking the pressed View; they share the display text, the pending operator in rule, the running
 * total value1 and the check flag. A typed number is folded into value1 by calculate when an
 * operator follows, and equal finishes the chain and sets rule to "=", so the next key starts
 * over. Division by zero puts rule into an "error" state that the next key clears. The discount
 * button hands a whole-number display to SubActivity, and a price sent back under "gomain" is
 * shown on start.
 */
package com.support.asus.discalculator2;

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
    /**
     * Pending operator: "" for none, one of "+", "-", "×", "÷", "=" after a finished result, or
     * "error" after a division by zero. Each operator is one character, which symbol relies on
     * when it swaps the last character of the history.
     */
    private String rule = "";
    /**
     * value1 is the running total and value2 the right operand, which calculate resets to 0 after
     * each use.
     */
    private float value1, value2;
    /**
     * True right after an operator or equal: the display still shows the last result, so the next
     * digit clears it first, and a second operator only replaces the one in the history.
     */
    private boolean check = false;
    private EditText editText;
    private TextView textView;
    private int sound1;

    @Override
    public void onBackPressed() {
        // Asks before closing; OK ends this activity, and NO has no listener, so it only dismisses
        // the dialog.
        new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar)
                .setTitle("Power Off")
                .setMessage("Really wanna shut down?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(MainActivity.this, "Finished. See you again!", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                })
                .setNegativeButton("NO", null)
                .setIcon(android.R.drawable.stat_sys_warning).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the views are inflated with
        // it.
        setTheme(android.R.style.Theme_NoTitleBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // Initializes the Mobile Ads SDK before the banner in the layout requests an ad.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });
        //Limite the numbers when input
        InputFilter[] FilterArray = new InputFilter[1];
        // Caps the display at 12 characters; a minus sign and a decimal point count toward the
        // limit.
        FilterArray[0] = new InputFilter.LengthFilter(12);

        textView = findViewById(R.id.view);
        editText = findViewById(R.id.edit);

        editText.setFilters(FilterArray);
        // TYPE_NULL keeps the soft keyboard from opening, so text only changes through the
        // on-screen buttons.
        editText.setInputType(InputType.TYPE_NULL); //important for only KeyPad

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000~0000000000");

        // One stream is enough for the single click sound; load returns the sample ID that the
        // discount button plays.
        final SoundPool sound = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        sound1 = sound.load(this, R.raw.slide, 1);

        // Hand the entered amount over to the discount screen
        Button buttondis = findViewById(R.id.buttondis);
        buttondis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays at a tenth of full volume on both channels, with no loop, at 1.1 times
                // normal speed.
                sound.play(sound1, 0.1f, 0.1f, 0, 0, 1.1f);
                String price = editText.getText().toString();
                // Length counts every character, so at most eight reach SubActivity, e.g.
                // "12345678" passes and "123456789" is refused.
                if ((price.length()) >= 9) {
                    // Each refusal clears the calculator before showing its message.
                    initialize();
                    Toast toast = Toast.makeText(MainActivity.this, "Too BIG to be discounted", Toast.LENGTH_SHORT);
                    // Shown at top centre, 43 pixels below the top edge.
                    toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 43); //int xOffset,yOffset
                    toast.show();
                } else if (price.matches("\\D*")) {
                    // Empty, or a text with no digit in it, such as the error word or "Infinity".
                    initialize();
                    Toast toast = Toast.makeText(MainActivity.this, "Put the numbers first", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 43); //int xOffset,yOffset
                    toast.show();
                } else if (price.contains(".")) {
                    initialize();
                    Toast toast = Toast.makeText(MainActivity.this, "No rational numbers Please", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 43); //int xOffset,yOffset
                    toast.show();
                } else {
                    Intent intent = new Intent(getApplicationContext(), SubActivity.class);
                    // The price travels as text under "goSub"; finish drops this screen, and
                    // SubActivity's return button starts a new MainActivity instead of coming back
                    // to this one.
                    intent.putExtra("goSub", price);
                    // Start Activity
                    startActivity(intent);
                    finish();
                }
            }
        });
        Intent intent = getIntent();
        // Carries the discounted price when SubActivity started this screen; on an ordinary launch
        // the extra is absent.
        String sale = intent.getStringExtra("gomain");
        editText.setText(sale);

        ///Power Off
        final Button buttonoff = findViewById(R.id.buttonoff);
        buttonoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same confirmation as the back key, but the goodbye toast stays longer.
                new AlertDialog.Builder(MainActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar)
                        .setTitle("Power Off")
                        .setMessage("Really wanna shut down?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Toast.makeText(MainActivity.this, "Finished. See you again!", Toast.LENGTH_LONG).show();
                                finish();
                            }
                        })
                        .setNegativeButton("NO", null)
                        .setIcon(android.R.drawable.stat_sys_warning).show();
            }
        });
    }

    //숫자 버튼을 눌렀을 때 처리를 위한 메소드
    public void num(View view) {
        // Commas are stripped before any parse; strText keeps the text as it was before this
        // press, even after the display is cleared below.
        String strText = editText.getText().toString().replace(",", "");

        // After a result or an error, a digit starts a new calculation from a blank state.
        if (rule.equals("=") || rule.equals("error")) {
            initialize();
        }

        if (check) {
            editText.setText("");
            check = false;
        }

        // A lone leading zero is replaced rather than extended, e.g. "0" then 7 gives "7" and not
        // "07", while "0.5" is kept.
        if (strText.startsWith("0") && !strText.startsWith("0.")) {
            editText.setText(""); //enable to delete
        }

        switch (view.getId()) {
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
            case R.id.allclear:
                initialize();
                break;
            case R.id.delete:
                if (!strText.equals("")) {
                    // Removes the last character, e.g. "125" becomes "12".
                    editText.setText(strText.substring(0, strText.length() - 1));
                }
                // A negative single digit such as "-5" would leave just "-", so the display is
                // emptied instead.
                if (strText.length() == 2 && strText.startsWith("-")) {
                    editText.setText("");
                }
                break;
            case R.id.whole:
                if (!editText.getText().toString().equals("")) {
                    // Sign change parses the display as a float and writes it back through setNum,
                    // e.g. "12" becomes "-12".
                    float fl = Float.parseFloat(strText) * -1;
                    editText.setText(setNum(fl));
                }
                break;
            case R.id.point:
                // A point on an empty display becomes "0.", and a second point is ignored by
                // returning early.
                if (editText.getText().toString().equals("")) {
                    editText.append("0");
                } else if (editText.getText().toString().contains(".")) return;
                editText.append(".");
                break;
        }
    }

    /**
     * Resets the history to a single space, and clears the display, both operands, the operator
     * and the check flag.
     */
    private void initialize() {
        rule = "";
        textView.setText(" ");
        editText.setText("");
        value1 = 0;
        value2 = 0;
        check = false;
    }

    /**
     * Handles +, -, × and ÷: folds the displayed number into the total, records the operator and
     * writes both into the history line.
     */
    public void symbol(View view) {
        String strText = editText.getText().toString().replace(",", "");
        boolean ruleEqual = rule.equals("=");
        boolean errors = rule.equals("error");
        if (errors) strText = ""; // The error text is no number, so it counts as an empty display.

        // After "=", the shown result survives in strText, so an operator continues from it:
        // "5+3=" then "+" leaves value1 = 8 and a history of " 8+".
        if (ruleEqual || errors) {
            initialize();
        }

        if (strText.equals("")) {
            Toast.makeText(this, "Input numbers first.", Toast.LENGTH_SHORT).show();
        } else {
            // Skipped while the display still holds a result, so two operators in a row don't use
            // the same number twice.
            if (!check) {
                float f = Float.parseFloat(strText); //분리된 String을 float형 Primitives안에 담음
                // A pending operator folds the number into the total, even a total of 0; with none
                // pending, the number is the first operand.
                if (!rule.equals("")) {
                    value2 = f;
                    // e.g. value1 = 5 with rule "+" and f = 3 leaves value1 = 8 on the display.
                    calculate();
                } else {
                    value1 = f;
                    editText.setText(setNum(value1));
                }
                textView.append(setNum(f));
            }


            switch (view.getId()) {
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
                    // rule still holds the operator from before this press, so "8 ÷ 0 ÷" turns to
                    // the error state, while a 0 under any other pending operator is allowed.
                    if ((Float.parseFloat(strText) == 0) && rule.equals("÷")) {
                        textView.setText(" ");
                        editText.setText("error");
                        rule = "error";
                    } else {
                        rule = "÷";
                    }
                    break;
            }

            // With check still set, the last history character is the previous operator and gets
            // swapped, e.g. "5+" and then − gives "5-".
            if (check) {
                String hab = textView.getText().toString();
                String habdel = hab.substring(0, hab.length() - 1);
                textView.setText(habdel + rule);
            } else {
                textView.append(rule);
            }
            // From here the next digit clears the display before it is typed.
            check = true;
        }
    }

    /**
     * Finishes the pending operation: the typed number becomes value2, calculate shows the total,
     * and rule "=" makes the next key start fresh.
     */
    public void equal(View view) {
        String strText = editText.getText().toString().replace(",", "");

        // Ignored right after an operator, so "5 + =" does nothing instead of using an empty
        // operand, and in the error state, whose text is no number.
        if (strText.equals("") || check || rule.equals("error")) {
            return;
        } else {
            float ft = Float.parseFloat(strText);

            // With no operator pending there is nothing to compute, e.g. "5 =" leaves the display
            // alone.
            if (rule.equals("")) {
                return;
            } else {
                // Division by zero shows the error word in the display and blanks the history
                // instead of calculating.
                if (rule.equals("÷") && ft == 0) {
                    editText.setText("오류");
                    textView.setText(" ");
                    rule = "error";
                    return;
                }
                value2 = ft;
                textView.append(setNum(ft) + "=");
                calculate();
                // value1 is zeroed because the result now lives only in the display, where symbol
                // reads it back.
                value1 = 0;
                rule = "=";
                check = true;
            }
        }
    }

    /**
     * Applies rule to value1 and value2 and shows the new total; with no matching operator value1
     * is only redisplayed.
     */
    private void calculate() {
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
        value2 = 0;
    }

    /**
     * Whole values drop the ".0", e.g. 8.0f shows as "8" while 2.5f stays "2.5"; a value in
     * exponent form such as 1.0E10 is left as Float.toString writes it.
     */
    private String setNum(float f) {
        String str = Float.toString(f);
        if (str.endsWith(".0")) str = String.valueOf((int) f);
        else str = String.valueOf(f);
        return str;
    }
}
