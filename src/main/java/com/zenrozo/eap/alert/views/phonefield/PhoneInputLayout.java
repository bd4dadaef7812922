package com.zenrozo.eap.alert.views.phonefield;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Phone number field with a country selector. The typed number is read in the selected country
 * (or as international when it starts with +) and handed out in E.164 form.
 */
public class PhoneInputLayout extends LinearLayout {
    private final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
    /** Region codes in the order of the spinner's items. */
    private final List<String> regions = new ArrayList<>(phoneUtil.getSupportedRegions());
    private final Spinner countrySpinner;
    private final TextInputLayout textInputLayout;
    private final TextInputEditText editText;

    public PhoneInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        regions.sort(null);
        List<String> labels = new ArrayList<>();
        for (String region : regions) labels.add(region + " +" + phoneUtil.getCountryCodeForRegion(region));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner = new Spinner(context);
        countrySpinner.setAdapter(adapter);
        addView(countrySpinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        textInputLayout = new TextInputLayout(context);
        editText = new TextInputEditText(textInputLayout.getContext());
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        textInputLayout.addView(editText);
        addView(textInputLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        String localeRegion = Locale.getDefault().getCountry();
        selectRegion(regions.contains(localeRegion) ? localeRegion : "US");
    }

    public void setHint(int resId) {
        textInputLayout.setHint(getContext().getString(resId));
    }

    /**
     * Selects the country by ISO code in either case ("us" from a SIM works). An empty or unknown
     * code keeps the current one.
     */
    public void setDefaultCountry(String iso) {
        String region = iso.toUpperCase(Locale.US);
        if (regions.contains(region)) selectRegion(region);
    }

    /**
     * Shows the number in national form; an international number also selects its country. A
     * number that cannot be parsed is shown as given.
     */
    public void setPhoneNumber(String number) {
        try {
            Phonenumber.PhoneNumber parsed = phoneUtil.parse(number, selectedRegion());
            String region = phoneUtil.getRegionCodeForNumber(parsed);
            if (regions.contains(region)) selectRegion(region);
            editText.setText(phoneUtil.format(parsed, PhoneNumberUtil.PhoneNumberFormat.NATIONAL));
        } catch (NumberParseException e) {
            editText.setText(number);
        }
    }

    /**
     * The number in E.164 form, e.g. "+14155552671". Text that cannot be parsed as a number is
     * returned as typed.
     */
    public String getPhoneNumber() {
        String text = editText.getText().toString();
        try {
            return phoneUtil.format(phoneUtil.parse(text, selectedRegion()), PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            return text;
        }
    }

    public boolean isValid() {
        try {
            return phoneUtil.isValidNumber(phoneUtil.parse(editText.getText().toString(), selectedRegion()));
        } catch (NumberParseException e) {
            return false;
        }
    }

    public void setError(String error) {
        textInputLayout.setError(error);
    }

    public void setEditable(boolean editable) {
        editText.setEnabled(editable);
        countrySpinner.setEnabled(editable);
    }

    private String selectedRegion() {
        return regions.get(countrySpinner.getSelectedItemPosition());
    }

    private void selectRegion(String region) {
        countrySpinner.setSelection(regions.indexOf(region));
    }
}
