/*
 * Implements dialog_activity_application's binding with one variable, characterInfo, whose four
 * string properties are written one way into the four EditTexts. setCharacterInfo and
 * invalidateAll set bits in mDirtyFlags under the instance lock and ask the base class for a
 * rebind; executeBindings takes and clears those bits in one locked step, then reads the bean and
 * writes the texts if either bit was set. mapBindings fills a 22-slot array whose slot 0 is the
 * root LinearLayout.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.library.baseAdapters.BR;

import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.welfarecenter.bean.GameCharacterInformationBean;

public class DialogActivityApplicationBindingImpl extends DialogActivityApplicationBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Bit 0x1 marks characterInfo as changed and bit 0x2 a full invalidation; the initial -1 is
     * replaced by 2 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Only views without a bound expression are listed by id; the four EditTexts are absent,
        // and mapBindings places them in slots 1 to 4 from their binding tags, which the
        // constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_fill_blank, 5);
        sViewsWithIds.put(R.id.tv_fill_blank_title, 6);
        sViewsWithIds.put(R.id.tv_fill_blank, 7);
        sViewsWithIds.put(R.id.iv_close, 8);
        sViewsWithIds.put(R.id.rl_role_name, 9);
        sViewsWithIds.put(R.id.tv_role_name_title, 10);
        sViewsWithIds.put(R.id.tv_role_name_remark, 11);
        sViewsWithIds.put(R.id.view_divider_line_role_id, 12);
        sViewsWithIds.put(R.id.rl_role_id, 13);
        sViewsWithIds.put(R.id.tv_role_id_title, 14);
        sViewsWithIds.put(R.id.iv_role_name_question_mark, 15);
        sViewsWithIds.put(R.id.rl_role_service_name, 16);
        sViewsWithIds.put(R.id.tv_role_service_name_title, 17);
        sViewsWithIds.put(R.id.tv_role_service_name_remark, 18);
        sViewsWithIds.put(R.id.rl_role_contact, 19);
        sViewsWithIds.put(R.id.tv_role_contact_title, 20);
        sViewsWithIds.put(R.id.bt_submit, 21);
    }


    public DialogActivityApplicationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    public DialogActivityApplicationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parameters out of order, for example etRoleContact is slot 4 and etRoleName
        // slot 1, so adding a view means matching its slot here with its position in the parent
        // constructor.
        super(bindingComponent, root, 0
                , (Button) bindings[21]
                , (EditText) bindings[4]
                , (EditText) bindings[2]
                , (EditText) bindings[1]
                , (EditText) bindings[3]
                , (ImageView) bindings[8]
                , (ImageView) bindings[15]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[19]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[16]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[20]
                , (TextView) bindings[14]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[18]
                , (TextView) bindings[17]
                , (View) bindings[12]
                );
        this.etRoleContact.setTag(null);
        this.etRoleId.setTag(null);
        this.etRoleName.setTag(null);
        this.etRoleServiceName.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 0x2, so the EditTexts are written once even if
        // setCharacterInfo is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.characterInfo == variableId) {
                setCharacterInfo((GameCharacterInformationBean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setCharacterInfo(@Nullable GameCharacterInformationBean CharacterInfo) {
        // The field is written before the flag is set under the lock, so a pass that sees bit 0x1
        // after taking that lock reads the new bean; notifyPropertyChanged then tells observers of
        // this binding.
        this.mCharacterInfo = CharacterInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.characterInfo);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags in one locked step means a setCharacterInfo arriving
        // during this pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String characterInfoContactInformation = null;
        String characterInfoRoleId = null;
        String characterInfoRoleName = null;
        GameCharacterInformationBean characterInfo = mCharacterInfo;
        String characterInfoServiceName = null;

        // Mask 0x3 covers both bits. After construction flags are 2, and 2 & 3 = 2, so with a null
        // bean all four texts are set to null; after setCharacterInfo flags are 1, and 1 & 3 = 1,
        // so the four getters are read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (characterInfo != null) {
                    // read CharacterInfo.roleName
                    characterInfoRoleName = characterInfo.getRoleName();
                    // read CharacterInfo.roleId
                    characterInfoRoleId = characterInfo.getRoleId();
                    // read CharacterInfo.serviceName
                    characterInfoServiceName = characterInfo.getServiceName();
                    // read CharacterInfo.contactInformation
                    characterInfoContactInformation = characterInfo.getContactInformation();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.etRoleContact, characterInfoContactInformation);
            TextViewBindingAdapter.setText(this.etRoleId, characterInfoRoleId);
            TextViewBindingAdapter.setText(this.etRoleName, characterInfoRoleName);
            TextViewBindingAdapter.setText(this.etRoleServiceName, characterInfoServiceName);
        }
    }
}
