/*
 * A compound input field that inflates a layout holding an icon, an auto-complete text box and an
 * operation button, then configures them from styled attributes (icon, input type, hint and
 * operation mode). The operation mode decides what a button click does: "password" switches the
 * field between masked and plain text, "drop" flips a shown flag and reports it to the
 * OnDropListener, and "none" hides the button area. setUsernameAdapter fills the suggestions from
 * saved accounts, and picking one hands that account's mapped value to the AccountSelectCallback.
 * setCallback must therefore be called before the user can pick a suggestion.
 */
package com.dorvolin.sdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvolin.sdk.callback.AccountSelectCallback;
import com.dorvolin.sdk.util.AccountUtil;
import com.dorvolin.sdk.util.ResourceUtil;

import java.util.Map;

@SuppressWarnings("unused")
public class Min77WithPasswordEditText extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {
	
	private static final String PASSWORD_TYPE = "password";
	private static final String DROP_TYPE = "drop";
	private static final String NONE_TYPE = "none";
	
	private ImageView iconView;
	
	private AutoCompleteTextView editText;
	
	private RelativeLayout operationLayout;
	
	private ImageView operationView;
	
	private OnFocusChangeListener focusListener;
	
	private OnDropListener dropListener;
	
	/**
	 * Stays null until setOperation runs from the "operation" attribute, so every check against it
	 * fails and button clicks do nothing.
	 */
	private String operationType;
	
	private boolean passwordVisible;
	
	/**
	 * Only a local flag: toggleDrop flips it, and typing or resetDrop clears it. The listener
	 * decides what it means.
	 */
	private boolean dropShown;
	
	/**
	 * Keys are the suggestion strings shown in the drop-down, and values are what the item click
	 * passes to the callback. Stays null until setUsernameAdapter is called.
	 */
	private Map<String, String> accounts;
	
	private AccountSelectCallback callback;
	
	private InputMethodManager inputMethodManager;

	// guards against re-entrant text change handling
	private boolean textChanging = false;

	private Context context;
	
	public Min77WithPasswordEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context, attrs);
	}
	
	public void setUsernameAdapter() {
		accounts = AccountUtil.getAccounts(context);
		// Copies the keys into an array in the map's iteration order, so the suggestion order
		// follows the map returned by AccountUtil.
		String[] array = new String[accounts.size()];
		int index = 0;
		for (String key : accounts.keySet()) {
			array[index] = key;
			index++;
		}
		ArrayAdapter arrayAdapter = new ArrayAdapter<>(context, ResourceUtil.getLayoutId(context, "min77_username_drop"), array);
		editText.setAdapter(arrayAdapter);
	}
	
	public void setCallback(AccountSelectCallback callback) {
		this.callback = callback;
	}
	
	public Min77WithPasswordEditText(Context context) {
		this(context, null);
	}
	
	private void initView(Context context, AttributeSet attrs) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Uses the context stored by the constructor, which is the same object as the context
		// parameter here.
		inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// attachToRoot is true, so the inflated views become children of this layout and the
		// returned root is this view.
		View layout = inflater.inflate(ResourceUtil.getLayoutId(context, "min77_edittext"),
										this, true);

		iconView = layout.findViewById(ResourceUtil.getViewId(context, "min77_edit_icon_iv"));
		editText = layout.findViewById(ResourceUtil.getViewId(context, "min77_edit_et"));
		operationView = layout.findViewById(ResourceUtil.getViewId(context, "min77_edit_operation_iv"));
		operationLayout = layout.findViewById(ResourceUtil.getViewId(context, "min77_edit_operation_bigger_ll"));
		// The click listener sits on the larger surrounding layout so the tap target is bigger
		// than the icon itself. setOperation adds the same listener to the icon.
		operationLayout.setOnClickListener(this);
		editText.setOnFocusChangeListener(this);
		editText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter holds the account keys, so the item text is used to look up the
				// stored value.
				String key = parent.getItemAtPosition(position).toString();
				callback.onAccountSelected(accounts.get(key));
				// Hides the keyboard after a selection so the chosen account is not hidden behind
				// it.
				inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		editText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The listener may change the text, which would call this method again. The flag
				// makes that nested call return at once.
				if (textChanging) {
					return;
				}
				textChanging = true;
				// Any edit closes the drop state and reports false to the listener. With no
				// listener set, dropShown is left unchanged.
				if (dropListener != null) {
					dropShown = false;
					dropListener.onDropToggled(Min77WithPasswordEditText.this, dropShown);
				}
				textChanging = false;
			}
		});
		
		TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, ResourceUtil.getStyleableArray(context), 0, 0);
		try {
			Drawable icon = ta.getDrawable(ResourceUtil.getStyleableIndex(context, "icon"));
			if (icon != null) {
				iconView.setImageDrawable(icon);
			}
			// Only "phone", "password" and "number" change the input type. Any other value, or
			// none, keeps the type set in the inflated layout.
			String inputType = ta.getString(ResourceUtil.getStyleableIndex(context, "inputType"));
			if ("phone".equals(inputType)) {
				editText.setInputType(InputType.TYPE_CLASS_PHONE);
			} else if (PASSWORD_TYPE.equals(inputType)) {
				editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			} else if ("number".equals(inputType)) {
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);
			}
			String hint = ta.getString(ResourceUtil.getStyleableIndex(context, "hint"));
			if (!TextUtils.isEmpty(hint)) {
				editText.setHint(hint);
			}
			// An empty or missing "operation" value skips setOperation, which leaves operationType
			// null.
			String operation = ta.getString(ResourceUtil.getStyleableIndex(context, "operation"));
			if (!TextUtils.isEmpty(operation)) {
				setOperation(operation);
			}
		} finally {
			ta.recycle();
		}
	}
	
	public void setHint(String hint) {
		editText.setHint(hint);
	}
	
	private void setOperation(String operation) {
		operationType = operation;
		// The icon and its surrounding layout share this listener, so a tap on either one reaches
		// handleOperationClick.
		operationView.setOnClickListener(this);
		if (DROP_TYPE.equals(operation)) {
			operationView.setImageResource(ResourceUtil.getDrawableId(context, "min77_et_operation_drop"));
			// In drop mode the icon starts hidden, but the surrounding layout stays clickable and
			// still toggles the drop.
			operationView.setVisibility(View.GONE);
		} else if (PASSWORD_TYPE.equals(operation)) {
			operationView.setImageResource(ResourceUtil.getDrawableId(context, "min77_et_operation_pwd_off"));
		} else if (NONE_TYPE.equals(operation)) {
			// Hides the whole button area. Clicks are then impossible, and handleOperationClick
			// has no branch for this mode anyway.
			operationLayout.setVisibility(View.GONE);
		}
	}
	
	public void setInputMaxLength(int maxLength) {
		// Replaces every filter already on the field with this single length filter.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
	}
	
	public String getInputText() {
		return editText.getText().toString();
	}
	/**
	 * text must not be null. A single space is shown as an empty field rather than a blank
	 * character.
	 */
	public void setInputText(String text) {
		
		if (text.equals(" ")) {
			text = "";
		}
		editText.setText(text);
		// After setText the cursor is placed at the end, so typing continues after the new text.
		moveCursorToEnd();
	}
	
	public void setOnEtFocusChangeListener(OnFocusChangeListener listener) {
		focusListener = listener;
	}
	
	public void setOnEtDropListener(OnDropListener listener) {
		dropListener = listener;
	}
	
	public void focusInput() {
		editText.requestFocus();
	}
	
	public void showPassword() {
		// Does nothing unless the operation mode is password, so a phone or number field never has
		// its input type replaced.
		if (PASSWORD_TYPE.equals(operationType)) {
			passwordVisible = true;
			operationView.setImageResource(ResourceUtil.getDrawableId(context, "min77_et_operation_pwd_on"));
			// Plain text class without the password variation, so characters are shown. The icon
			// switches to its "on" image.
			editText.setInputType(InputType.TYPE_CLASS_TEXT);
			moveCursorToEnd();
		}
	}
	
	public void hidePassword() {
		if (PASSWORD_TYPE.equals(operationType)) {
			passwordVisible = false;
			operationView.setImageResource(ResourceUtil.getDrawableId(context, "min77_et_operation_pwd_off"));
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			moveCursorToEnd();
		}
	}
	
	/**
	 * Places the cursor after the last character. An empty field is skipped, so setSelection is
	 * never called on empty text.
	 */
	private void moveCursorToEnd() {
		
		String inputValue = editText.getText().toString();
		if (!TextUtils.isEmpty(inputValue)) {
			if (inputValue.length() > 0) {
				editText.setSelection(editText.getText().toString().length());
			}
		} 
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (focusListener != null) {
			// Passes this compound view rather than the inner text box, so the listener gets the
			// widget it registered on.
			focusListener.onFocusChanged(this, hasFocus);
		}
	}
	
	@Override
	public void onClick(View v) {
		handleOperationClick();
	}
	
	private void handleOperationClick() {
		if (PASSWORD_TYPE.equals(operationType)) {
			togglePasswordVisibility();
		} else if (DROP_TYPE.equals(operationType)) {
			toggleDrop();
		}
	}
	
	private void togglePasswordVisibility() {
		if (passwordVisible) {
			hidePassword();
		} else {
			showPassword();
		}
	}
	
	private void toggleDrop() {
		// Flips the flag and reports the new value. For example, false becomes true on the first
		// click and true on the next.
		dropShown = !dropShown;
		if (dropListener != null) {
			dropListener.onDropToggled(this, dropShown);
		}
	}
	
	/**
	 * Clears the flag without telling the listener. The next toggleDrop then reports true.
	 */
	public void resetDrop() {
		dropShown = false;
	}
	
	public interface OnFocusChangeListener {
		
		void onFocusChanged(View v, boolean hasFocus);
		
	}
	
	public interface OnDropListener {
		
		void onDropToggled(View v, boolean isShown);
		
	}
	
}
