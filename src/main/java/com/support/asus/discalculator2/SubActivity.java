/*
 * Computes a percentage discount on a price that MainActivity hands over under "goSub". The price
 * is shown as received, the percent is typed on the keypad through num, and each digit, delete or
 * clear press calls result, which writes the saving and the final price. The return button sends
 * the final price's text back to MainActivity under "gomain" and closes this screen. initialize
 * resets rule, check and the percent field, leaving the price as it is.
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
    private String rule = "";
    private boolean check = false;
    /**
     * editText holds the percent, savedTxt the saving and realTxt the final price; textView shows
     * the price received.
     */
    private EditText editText, savedTxt, realTxt;
    private int sound1;

    private TextView textView;

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar)
                .setTitle("Power Off")
                .setMessage("Really wanna shut down?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(SubActivity.this, "Finished. See you again!", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                })
                .setNegativeButton("NO", null)
                .setIcon(android.R.drawable.stat_sys_warning).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);
        // Loaded here so the return button's listener can play the click.
        final SoundPool sound = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        sound1 = sound.load(this, R.raw.slide, 1);

        //Limite the numbers when input
        InputFilter[] FilterArray = new InputFilter[1];
        // Two characters allow percentages from 0 to 99.
        FilterArray[0] = new InputFilter.LengthFilter(2);
        editText = findViewById(R.id.getPersent);
        // No soft keyboard for the percent or the result; both change only through the code.
        editText.setInputType(InputType.TYPE_NULL);
        editText.setFilters(FilterArray);
        textView = findViewById(R.id.edit);
        savedTxt = findViewById(R.id.savedtext);
        realTxt = findViewById(R.id.resultTxtView);
        realTxt.setInputType(InputType.TYPE_NULL);
        // A copy of the starting intent; its "goSub" text is the price shown in textView.
        Intent newIntent = new Intent(getIntent());
        String receive = newIntent.getStringExtra("goSub");
        textView.setText(receive);

        // Send the discounted price back to the calculator screen
        Button buttoncalc = findViewById(R.id.buttoncalc);
        buttoncalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sound.play(sound1, 0.1f, 0.1f, 0, 0, 1.1f);
                // Takes the final price as displayed, which MainActivity puts back into its own
                // display.
                String leftIncalculate = realTxt.getText().toString();

                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("gomain", leftIncalculate);
                // Start Activity
                startActivity(intent);
                // finish ends this screen after starting a new MainActivity, so the two screens
                // replace each other.
                finish();
            }

        });
        SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        sound1 = soundPool.load(this, R.raw.slide, 1);
        // BannerAds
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
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000~0000000000");
        ///Power Off
        final Button buttonoff = findViewById(R.id.buttonoff);
        buttonoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(SubActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar)
                        .setTitle("Power Off")
                        .setMessage("Really wanna shut down?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Toast.makeText(SubActivity.this, "Finished. See you again!", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        })
                        .setNegativeButton("NO", null)
                        .setIcon(android.R.drawable.stat_sys_warning).show();
            }
        });
    }

    // Applies the entered percentage to the price and shows the saved and final amounts
    private void result() {
        String leftInCal = textView.getText().toString();
        String rightInCal = editText.getText().toString();
        int price, percent, saved, real;

        if (!leftInCal.equals("")) {
            // BigDecimal reads the sign and digits, and toPlainString writes them without
            // exponent, so Long.parseLong gets a plain integer; MainActivity keeps decimal points
            // out of the price, which parseLong could not read.
            String leftNum = new BigDecimal(leftInCal).toPlainString();
            price = (int) Long.parseLong(leftNum);
            Log.w("calc", "005");
        } else {
            // An empty price counts as 0, giving a saving and final price of 0.
            price = 0;
        }

        // An empty percent counts as 0, so the final price equals the full price.
        if (!rightInCal.equals("")) {
            String rightNum = new BigDecimal(rightInCal).toPlainString();
            percent = (int) Long.parseLong(rightNum);
            Log.w("calc", "006");
        } else {
            percent = 0;
        }

        // The product is taken in long, as an 8-digit price times 99 passes the int range. Integer
        // division truncates toward zero, e.g. price 999 at 15% gives 14985 / -100 = -149, so the
        // saving is stored as a negative number.
        saved = (int) ((long) percent * price / -100);  //절약값
        Log.w("calc", "007");

        // Adding the negative saving gives the final price, e.g. 999 + (-149) = 850.
        real = price + saved;   //실제값

        Log.w("calc", "007");

        Log.w("calcdebug", "realPrice : " + real);
        Log.w("calcdebug", "cutPrice : " + saved);

        // Both results are written as whole numbers.
        savedTxt.setText(Integer.toString(saved));
        realTxt.setText(Integer.toString(real));
    }

    //* 숫자 버튼을 눌렀을 때 처리를 위한 메소드
    public void num(View view) {
        // str holds the percent from before this press; delete works from it even if the field was
        // cleared above.
        String str = editText.getText().toString();

        if (rule.equals("=") || rule.equals("error") || rule.equals("Infinity")) {
            initialize();
            Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG).show();
        }
        if (check) {
            editText.setText("");
            check = false;
        }

        // A leading zero is replaced, so "0" then 5 gives "5", not "05".
        if (str.startsWith("0") && !str.startsWith("0.")) {
            editText.setText(""); //delete
        }

        // Every digit recomputes the result at once, so the saving follows the percent as it is
        // typed.
        switch (view.getId()) {
            case R.id.num0:
                editText.append("0");
                result();
                break;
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
            case R.id.allclear:
                initialize();
                // Clearing runs result with an empty percent, so the final price falls back to the
                // full price.
                result();
                break;
            case R.id.delete:
                if (!str.equals(""))
                    editText.setText(str.substring(0, str.length() - 1));
                // A one-digit negative would leave a lone "-", so the field is emptied.
                if (str.length() == 2 && str.startsWith("-")) {
                    editText.setText("");
                }
                result();
                break;
        }
    }

    //*** for clear all inputs after processed
    private void initialize() {
        // Clears the operator, the percent field and check; the price and the results stay until
        // result runs.
        rule = "";
        editText.setText("");
        check = false;
    }
}
