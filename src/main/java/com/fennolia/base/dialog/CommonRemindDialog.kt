/*
 * Shows a one-button reminder dialog with a title, a content text and a confirm button. The
 * constructors inflate the layout and attach the click handler. setDialogData then fills the texts
 * and, for type 0, swaps the button background. A confirm click closes the dialog and then
 * notifies the registered listener.
 */
package com.fennolia.base.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.syvara.core.app.dialog.AbsDialog
import com.fennolia.homanager.R

class CommonRemindDialog : AbsDialog, View.OnClickListener {

    private lateinit var mContext: Context
    private var mListener: DialogButtonClickListener? = null

    constructor(context: Context) : this(context, true){
        initView()
    }

    constructor(context: Context, cancelable: Boolean) : super(context, cancelable){
        mContext = context
        initView()
    }

    fun initView(){
        setContentView(R.layout.dialog_common_remind)
        findViewById<Button>(R.id.btn_dialog_confirm).setOnClickListener(this)
    }

    fun setDialogData(type : Int, title: Int, content: Int, buttonText: Int){
        // Only type 0 changes the background; any other type keeps the layout's default button
        // look, and the texts are set either way.
        if (type == 0){
            findViewById<Button>(R.id.btn_dialog_confirm).background =
                mContext.resources.getDrawable(R.drawable.sel_round_pink_bg)
        }
        // In this overload, title, content and buttonText are string resource IDs resolved by
        // setText(Int), not literal numbers.
        findViewById<TextView>(R.id.tv_dialog_title).setText(title)
        findViewById<TextView>(R.id.tv_dialog_content).setText(content)
        findViewById<Button>(R.id.btn_dialog_confirm).setText(buttonText)
    }

    fun setDialogData(type: Int,title: String,content: String,buttonText: String){
        if (type == 0){
            findViewById<Button>(R.id.btn_dialog_confirm).background =
                mContext.resources.getDrawable(R.drawable.sel_round_pink_bg)
        }
        findViewById<TextView>(R.id.tv_dialog_title).text = title
        findViewById<TextView>(R.id.tv_dialog_content).text = content
        findViewById<Button>(R.id.btn_dialog_confirm).text = buttonText
    }

    interface DialogButtonClickListener{
        fun onConfirmClick()
    }

    override fun onClick(v: View) {
        when(v){
            // The clicked view is matched against the confirm button looked up again, so clicks
            // from any other view are ignored.
            findViewById<Button>(R.id.btn_dialog_confirm) ->{
                // Dismissing first means the listener runs after the dialog has closed; with no
                // listener set, the click only closes it.
                dismiss()
                mListener?.onConfirmClick()
            }
        }
    }

    fun setOnConfirmButtomClickListener(listener: DialogButtonClickListener){
        this.mListener = listener
    }

}
