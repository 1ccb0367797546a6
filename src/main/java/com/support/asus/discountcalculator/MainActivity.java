package com.support.asus.discountcalculator;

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
    private TextView textView;
    private String rule = "";       // 규칙
    private float value1;           // 첫 번째 수
    private float value2;           // 두 번째 수

    private int sound1 ;

    private boolean check = false;

    @Override
    public void onBackPressed() {

        new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar)
                .setTitle("Power Off")
                .setMessage("Really wanna shut down?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(MainActivity.this, "Finished. See you again!", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                })
                .setNegativeButton("NO", null)
                .setIcon(android.R.drawable.stat_sys_warning)
                .show();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState){


        setTheme(android.R.style.Theme_NoTitleBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");


        // Load an ad into the AdMob banner view.
        AdView adView = findViewById(R.id.adView); // Finding AdView to load in
        AdRequest adRequest = new AdRequest.Builder().build(); //Building ad request
        adView.loadAd(adRequest); //loading ad

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });


        //Limit input to 12 characters.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(12);

        //input view in a part
        //operation view in a part ( putting results in real time )
        textView = findViewById(R.id.view);

        editText = findViewById(R.id.edit);
        editText.setFilters(FilterArray);
        // TYPE_NULL keeps the soft keyboard away, so the field only changes through the on-screen
        // pad handlers below.
        editText.setInputType(InputType.TYPE_NULL);




        final AdView mAdView = new AdView(this); // Adding a banner
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000~0000000000");

        SoundPool sound = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        sound1 = sound.load(this, R.raw.slide, 1);

        // Calculation button(discount)
        Button buttonDiscount = findViewById(R.id.buttondis); // discount
        buttonDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sound.play(sound1, 0.1F, 0.1F, 0, 0, 1.1F);

                String getText = editText.getText().toString();

                // The limit counts characters of the raw text, including a leading minus sign, so
                // "-12345678" is rejected too; the SubActivity later parses the amount into an
                // int, and 8 digits stays well below its range.
                if (getText.length() >= 9) {   // Amounts of 9 or more characters can not be discounted.
                    initialize();

                    Toast toast = Toast.makeText(MainActivity.this, "Too BIG to be discounted", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 43);
                    toast.show();

                } else {
                    if (getText.matches("\\D*")) {
                        // Empty, or a text with no digit in it, such as the error word or "Infinity".
                        initialize();

                        Toast toast = Toast.makeText(MainActivity.this, "Put the numbers first", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 43);
                        toast.show();
                    } else {

                        // The discount screen parses the amount with Long.parseLong, which cannot
                        // take a fractional value, so any text with a point is stopped here
                        // instead of being passed on.
                        if ( getText.contains(".") ) {

                                initialize();
                                Toast toast = Toast.makeText(MainActivity.this, "No rational numbers Please", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 43);
                                toast.show();

                         }

                         else {

                        // The amount travels as text under the "goSub" key; SubActivity reads the
                        // same key, so both names must change together.
                        Intent intent = new Intent(getApplicationContext(), SubActivity.class);
                        intent.putExtra("goSub", getText);
                        startActivity(intent);
                        // Finishing keeps only one calculator screen on the stack; SubActivity
                        // starts a fresh MainActivity when it returns.
                        finish();
                            }

                    }
                }
            }
        });


        //get the data from sub activity
        Intent getDataIntent = getIntent();
        // On a normal launch this extra is absent and the field is set to null, which leaves it
        // empty; after a discount it holds the final price text.
        String savedData = getDataIntent.getStringExtra("gomain");
        editText.setText(savedData);


        //exit button
        Button buttonOff = findViewById(R.id.buttonoff);
        buttonOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new AlertDialog.Builder(MainActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar)
                        .setTitle("Power Off")
                        .setMessage("Really wanna shut down?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(MainActivity.this, "Finished. See you again!", Toast.LENGTH_LONG).show();
                                finish();
                            }
                        })
                        .setNegativeButton("NO", null)
                        .setIcon(android.R.drawable.stat_sys_warning)
                        .show();

            }
        });



    }


    // Number pad input ( Buttons 0 ~ 9, point, sign, AC and delete )
    public void num(View view){
        // Commas are stripped before parsing so grouped text can still be read by
        // Float.parseFloat.
        String getText = editText.getText().toString().replace(",", "") ;

        // Start over after a finished or failed calculation
        if (rule.equals("=") || rule.equals("error")) {
            initialize();
        }

        if (check){     // After an operator was pressed, start a new number
            editText.setText("");
            check = false;
        }

        // When starting with 0, it is impossible to start with 0.
        if (getText.startsWith("0")&& !getText.startsWith("0.")) {
            editText.setText("");
        }

        //coding for each numeric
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

            case R.id.point:

                //Logical part : When first click the dot button, put 0 simultaneously.
                //What if there is no number in editText or got the dot? Then, block.

                if(editText.getText().toString().equals("")){
                    editText.append("0");

                }else if(editText.getText().toString().contains(".")){
                    return;
                }

                editText.append(".");
                break;


            //negative number button's coding
            case R.id.whole:
                if(!editText.getText().toString().equals("")){
                    // Parses the comma-free copy but tests the live field; both come from the same
                    // text unless a reset above cleared the field.
                    float num = Float.parseFloat(getText) * -1;
                    editText.setText(setNum(num));
                }
                break;


            // allclear (AC Button)
            case R.id.allclear:
                initialize();
                break;

                // Delete(Each number)
            case R.id.delete:
                if(!getText.equals("")){
                    editText.setText(getText.substring(0, getText.length()-1));
                }

                // When only the (-) sign would remain, clear it too
                if(getText.length()==2){
                    if(getText.startsWith("-")){
                        editText.setText("");
                    }
                }

                break;

        }
    }

    // Coding(buttons of +,-,*,/) : Coding of symbols(the actions)
    public void symbol(View view){
        String getText = editText.getText().toString().replace(",", "");
        if (rule.equals("error")) getText = ""; // The error text is no number, so it counts as empty.

        if (rule.equals("=") || rule.equals("error")) {
            initialize();
        }

        // Pressing an operator with no number only warns; rule and the display stay as they were.
        if (getText.equals("")) {
            Toast.makeText(this, "Input numbers first.", Toast.LENGTH_SHORT).show();
        } else {
            //when modifying +,-, * and /
            if (!check){
                float tmpNumber = Float.parseFloat(getText);

                // First number is entered, so value 1 reflects.
                // Before pressing the button (+)
                if (rule.equals("")){
                    value1 = tmpNumber;
                    editText.setText(setNum(value1));

                    //When two numbers are entered with (+, -, *, /) button.
                    //Before pressing equal (=), to put value 2.
                    //The previous value 1, we substitute the value for the calculation, value 2 to enter

                }else{
                    value2 = tmpNumber;
                    // Chained input such as 2 + 3 × evaluates left to right: 5 is computed before
                    // the new operator is stored.
                    calculate();
                }
                textView.append(setNum(tmpNumber));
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
                    // Only catches division by zero when the pending operator is already division;
                    // the first divide press just sets the rule.
                    if (Float.parseFloat(getText) == 0 && rule.equals("÷")) {
                        textView.setText(" ");
                        editText.setText("error");
                        rule = "error";
                    } else {
                        rule = "÷";
                    }
                    break;
            }

            // Manipulate values
            if (check){  // When the button was pressed, retouch and put in a button
                String tmpText = textView.getText().toString();
                // Drops the last character, the previous operator symbol, so repeated operator
                // presses replace it instead of stacking.
                String tmp = tmpText.substring(0, tmpText.length()-1);
                textView.setText(tmp + rule);
            } else {
                textView.append(rule);
            }
            check = true;
        }
    }

    // When you look for results.
    public void equal(View view){


        String getText = editText.getText().toString().replace(",", "");

        // Ignores "=" right after an operator, because the field still shows the previous value
        // rather than a second operand, and in the error state, whose text is no number.
        if (getText.equals("") || check || rule.equals("error")){   // Do not process
            return;
        }
        float tmpNumber = Float.parseFloat(getText);

        // When a rule is entered, the number must be put in.
        if (!rule.equals("")) {
            if (rule.equals("÷") && tmpNumber == 0) {
                editText.setText("오류");
                textView.setText(" ");
                rule = "error";
            } else {
                value2 = tmpNumber;
                textView.append(setNum(tmpNumber) + "=");
                calculate();
                // Clearing value1 makes the next operator take the shown result as a fresh first
                // operand.
                value1 = 0;
                rule = "=";
                check = true;
            }
        }
    }

    //Initialize coding part(when allclear, initialize)
    private void initialize(){
        rule = "";
        textView.setText(" ");
        editText.setText("");
        value1 = 0;
        value2 = 0;
        check = false;
    }

    // Each symbol codes for calculation operations
    private void calculate(){
        // Matches the symbol strings set in symbol(); the multiply and divide rules use × and ÷,
        // not * and /.
        switch (rule){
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
        // Float precision: 0.1 + 0.2 shows as 0.3 here, but larger sums may show rounding digits.
        editText.setText(setNum(value1));
        value2 = 0;
    }

    //Drops a trailing ".0" from whole numbers
    private String setNum(float value){
        String tmp = Float.toString(value);
        if(tmp.endsWith(".0")){
            // The int cast saturates, so whole values beyond the int range show as 2147483647.
            return String.valueOf((int) value);
        } else{
            return String.valueOf(value);
        }
    }

}
