/*
 * Applies a whole-number percent discount to a price handed over by the calculator screen, then
 * sends the discounted price back. onCreate shows the incoming price in textView. Each digit,
 * delete or clear key in num edits the two-digit percent field and then calls result, which
 * recomputes the amount cut and the final price into savedTxt and realTxt. The calculate button
 * returns realTxt's text to MainActivity under the "gomain" extra and closes this screen. The
 * power-off button and the back key both ask for confirmation before finishing.
 */
package com.example.asus.discalculator2;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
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

import java.math.BigDecimal;

public class SubActivity extends AppCompatActivity {
    /**
     * Holds the percent being typed; result reads it as the discount rate.
     */
    private EditText editText;
    /**
     * Shows the discounted price; its text is what the calculate button sends back.
     */
    private EditText realTxt;
    /**
     * Shows the amount taken off, written as a negative number.
     */
    private EditText savedTxt;
    /**
     * Shows the original price received from MainActivity; result parses it again on every key.
     */
    private TextView textView;

    /**
     * When check is true, the next key in num empties the percent field before appending;
     * initialize resets both fields.
     */
    private String rule = "";
    private boolean check = false;
    private int sound1;


    /**
     * Asks before closing: OK shows a goodbye toast and finishes this activity, while NO has no
     * listener and only dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar)
                .setTitle("Power Off")
                .setMessage("Really wanna shut down?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(SubActivity.this, "Finished. See you again!", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                })
                .setNegativeButton("NO", null)
                .setIcon(android.R.drawable.stat_sys_warning)
                .show();

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);

        SoundPool  soundPool = new SoundPool (1, AudioManager.STREAM_MUSIC, 0);
        sound1 = soundPool.load(this, R.raw.slide,1);

        InputFilter[] FilterArray = new InputFilter[1];//입력할 수 길이를 제한합니다.
        // Two characters at most, so the percent stays between 0 and 99; a third digit appended in
        // num is refused by the filter, and result keeps the previous rate.
        FilterArray[0] = new InputFilter.LengthFilter(2);

        this.editText = findViewById(R.id.getPersent);
        // TYPE_NULL keeps the keyboard away, so the percent is entered only through the
        // on-screen buttons.
        editText.setInputType(InputType.TYPE_NULL); // 읽기 전용으로 만든다.
        this.editText.setFilters(FilterArray); // 길이제한 필터를 적용합니다.

        this.textView = findViewById(R.id.edit);


        this.savedTxt = findViewById(R.id.savedtext);


        this.realTxt = findViewById(R.id.resultTxtView);
        realTxt.setInputType(InputType.TYPE_NULL); // 읽기 전용으로 만든다.

        Intent intent1 = new Intent(getIntent());
        // The price string comes from the "goSub" extra that MainActivity's discount button sets.
        textView.setText(intent1.getStringExtra("goSub"));

        Button btncal = findViewById(R.id.buttoncalc);
        btncal.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                soundPool.play(sound1, 0.1f, 0.1f, 0, 0, 1.1f);

                // Sends the discounted price back, and MainActivity puts it in its own display as
                // the next starting value; finish removes this screen, so going back does not
                // return to it.
                String realPriceStr = realTxt.getText().toString();
                Intent intent2 = new Intent(getApplicationContext(), MainActivity.class);
                intent2.putExtra("gomain", realPriceStr);
                startActivity(intent2);


                finish();
            }
        });

        SoundPool soundPool1 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        sound1 = soundPool1.load(this, R.raw.slide,1);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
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

        AdView adView_bottom = new AdView(this);
        adView_bottom.setAdSize(AdSize.BANNER);
        adView_bottom.setAdUnitId("ca-app-pub-0000000000000000~0000000000");


        Button btnoff = findViewById(R.id.buttonoff);
        btnoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(SubActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar)
                        .setTitle("Power Off")
                        .setMessage("Really wanna shut down?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(SubActivity.this, "Finished. See you again!", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        })
                        .setNegativeButton("NO", null)
                        .setIcon(android.R.drawable.stat_sys_warning)
                        .show();
            }
        });


    }

    private void result(){
        int p = 0;
        int d = 0;
        int realPrice = 0;
        int cutPrice = 0;

        // Empty fields count as zero, so with no percent typed yet the final price equals the
        // price itself.
        String priceStr = textView.getText().toString();
        String percent = editText.getText().toString();

        if (!priceStr.equals("")) {
            // BigDecimal turns the text into plain digits for Long.parseLong, and the value is
            // then narrowed to int; MainActivity only sends prices of at most eight characters, so
            // they fit.
            p = (int) Long.parseLong(new BigDecimal(priceStr).toPlainString());
            Log.w("lee", "005");
        }

        if (!percent.equals("")) {
            d = (int) Long.parseLong(new BigDecimal(percent).toPlainString());
            Log.w("lee", "006");
        }

        // 큰 가격에서도 넘치지 않도록 long으로 곱한다.
        cutPrice = (int) ((long) p * d / -100);
        Log.w("lee", "007");
        Log.w("lee", "007");

        // Dividing by -100 makes the cut negative and truncates toward zero: price 12345 at 15
        // percent gives 185175 / -100 = -1851, so realPrice is 12345 - 1851 = 10494.
        realPrice = (p + cutPrice);
        Log.w("jslee", "realPrice : " + realPrice);
        Log.w("jslee", "cutPrice : " + cutPrice);

        // Both results are written as plain whole numbers with no grouping separators.
        savedTxt.setText(Integer.toString(cutPrice));
        realTxt.setText(Integer.toString(realPrice));
    }

    /**
     * Handles the percent keypad; s is read before any change, so delete trims the text as it was
     * when the key was pressed.
     */
    public void num(View view) {
        String s = editText.getText().toString();
        if (this.rule.equals("=") | this.rule.equals("error") | this.rule.equals("Infinity")) {
            initialize();
            Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG).show();

        }
        if (check) {

            editText.setText("");
            check = false;
        }

        // Drops a leading zero: with "0" shown, pressing 5 leaves "5" rather than "05".
        if ((s.startsWith("0")) && !(s.startsWith("0."))){    //숫자가 '0'으로 시작하고 '0.'으로 시작하지 않을 때, setText("") 초기화
            editText.setText("");
        }

        switch (view.getId()) {
            // Each digit key appends and then recomputes at once, so the totals always follow the
            // field.
            case R.id.num1:
                editText.append("1");
                result();
                break;
            case R.id.num2:
                editText.append("2");
                result();
                break;
            case R.id.num3:
                editText.append("3");
                result();
                break;
            case R.id.num4:
                editText.append("4");
                result();
                break;
            case R.id.num5:
                editText.append("5");
                result();
                break;
            case R.id.num6:
                editText.append("6");
                result();
                break;
            case R.id.num7:
                editText.append("7");
                result();
                break;
            case R.id.num8:
                editText.append("8");
                result();
                break;
            case R.id.num9:
                editText.append("9");
                result();
                break;
            case R.id.num0:
                editText.append("0");
                result();
                break;

            // Removes the last character; a two-character text starting with a minus sign is
            // cleared whole, so a lone "-" never stays, and result then recomputes.
            case R.id.delete:
                if (!s.equals("")){
                    editText.setText(s.substring(0, s.length()-1));
                }
                if ((s.length()==2) && (s.startsWith("-"))){
                    editText.setText("");
                }
                result();
                break;



            // Clears the percent, so result shows a cut of 0 and the original price as the final
            // price.
            case R.id.allclear:
                initialize();
                result();
                break;
        }
    }


    /**
     * Resets only the percent field and the key state; the received price in textView is kept.
     */
    private void initialize() { //처음화면을 print 하는 부분
        rule = "";
        editText.setText("");
        check = false;
    }





}
