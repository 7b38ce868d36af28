/*
 * Quantity editor made of an EditText between minus and plus views, with a check icon that
 * setGouVisible shows or hides. Construction reads the number of quantity decimal places from the
 * app config, then from MHomeActivity.systemInfo when that is present (the later value wins), and
 * picks the input filter from it. The minus and plus clicks read the current text, step it and
 * write it back with a trailing ".0" removed; setMinOrder changes what the first plus click from
 * zero yields.
 */
package com.rs.dhb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.DhbApplication;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;

import rs.dhb.manager.home.activity.MHomeActivity;

//输入框(包含+ -)
public class MinusPlusEditView extends LinearLayout {
	TextView minusView;
	TextView plusView;
	EditText editText;
	ImageView checkIcon;
	/**
	 * 0 means no minimum order, so plus then always adds 1.
	 */
	private double minOrder = 0d;

	public MinusPlusEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	@SuppressLint("NewApi")
	public MinusPlusEditView(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initView(context);
	}


	public MinusPlusEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MinusPlusEditView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.mpet_main, this);
		minusView = (TextView) findViewById(R.id.mpet_m);
		plusView = (TextView) findViewById(R.id.mpet_p);
		editText = (EditText) findViewById(R.id.mpet_e);
		checkIcon=findViewById(R.id.iv_down_gou);

		// Accuracy 0 allows whole numbers of at most 7 characters; any other value is handed to
		// DecimalInputFilter and leaves the input type unchanged. A non-integer config string
		// makes parseInt throw here, which fails construction.
		int quantitative_accuracy = 0;
		// 设置EditText的输入类型
		if (DhbApplication.appConfigData!=null&& DhbApplication.appConfigData.getGoods_set()!=null&&!StringUtils.isEmpty(DhbApplication.appConfigData.getGoods_set().getQuantitative_accuracy())){
			quantitative_accuracy = Integer.parseInt(DhbApplication.appConfigData.getGoods_set().getQuantitative_accuracy());
		}
		if (MHomeActivity.systemInfo!=null&&MHomeActivity.systemInfo.getGoods_set()!=null&&!StringUtils.isEmpty(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy())){
			quantitative_accuracy =  Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy());
		}

		if (quantitative_accuracy== 0) {
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
			editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
		} else {
			editText.setFilters(new InputFilter[]{new DecimalInputFilter(quantitative_accuracy)});
		}


		minusView.setOnClickListener(new PlusMinusClickListener());
		plusView.setOnClickListener(new PlusMinusClickListener());

	}

	public EditText getEditText(){
		return (editText != null) ? editText : null;
	}

	public String getNum(){
		String str = null;
		if(editText.getText() != null && !editText.getText().toString().equals("")){
			str = editText.getText().toString();
		}
		return str;
	}

	public void setGouVisible(boolean isGouVisible){
		if (isGouVisible){
			checkIcon.setVisibility(VISIBLE);
		}else {
			checkIcon.setVisibility(GONE);
		}
	}

	/***
	 *
	 * 设置最小起订量
	 */
	public void setMinOrder(double minOrder) {
		this.minOrder = minOrder;
	}

	/**
	 * Drops a trailing ".0", so "5.0" shows as "5". The cursor moves to the end only when the
	 * filters kept the whole text, because setSelection past the text length throws.
	 */
	public void setNum(String string){
		String et = string;
		if (!StringUtils.isEmpty(et)&&et.length()>2&&et.substring(et.length()-2,et.length()).equals(".0")){
			et = et.replace(".0", "");
		}
		editText.setText(et);
		try {
			if(editText.getText().length() == et.length()){
				editText.setSelection(et.length());
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private class PlusMinusClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Empty or non-numeric text counts as 0.
			double ed = 0d;
			if(StringUtils.isNumeric(editText.getText().toString())){
				ed = Double.parseDouble(editText.getText().toString());
			}
			
			if(v == minusView){
				// Any value at or below 1, such as 0.5, becomes 0, so the value never goes
				// negative; 3.5 becomes 2.5.
				if(ed > 1d){
					ed = NumberUtils.subtractDoubles(ed,1d);
				}else if(ed <= 1d){
					ed = 0d;
				}
				
				String eds = ed+"";
				if (eds.substring(eds.length()-2,eds.length()).equals(".0")){
					eds = eds.replace(".0", "");
				}
				editText.setText(eds);

				// The filters may have cut the text, so the cursor moves to the end only when the
				// full string was kept.
				if(editText.getText().length() == eds.length()){
					editText.setSelection(eds.length());
				}
			}else if(v == plusView){
				// With minOrder 5 and an empty field, the first plus gives 5; later plus clicks
				// add 1, giving 6.
				if (minOrder!=0d&&ed==0d) {
					ed = NumberUtils.addDoubles(ed,minOrder);
				}else {
					ed = NumberUtils.addDoubles(ed,1d);
				}

				// ed+"" prints 6.0 as "6.0", so the ".0" is stripped to show "6".
				String eds = ed+"";
				if (eds.substring(eds.length()-2,eds.length()).equals(".0")){
					eds = eds.replace(".0", "");
				}
				editText.setText(eds);

				if(editText.getText().length() == eds.length()){
					editText.setSelection(eds.length());
				}
			}
		}
	}
	
}
