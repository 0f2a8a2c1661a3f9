/*
 * A DialogFragment holding a single image taken from the "imageUri" argument string. The caller
 * must set that argument before showing the dialog, and a tap anywhere on the image dismisses it.
 */
package com.jm.zhibei.bottommenupage.Dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jm.zhibei.bottommenupage.R;

/**
 * Shows the payment QR code image given as the "imageUri" argument; a tap closes it.
 */
public class QRCodeFragmentDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_qrcode, container, false);
        SimpleDraweeView imageView = view.findViewById(R.id.imageView);
        // The string goes to setImageURI as it is, and is parsed as a URI. Unlike in
        // BigImageActivity, a bare file path is not turned into a file URI here.
        imageView.setImageURI(getArguments().getString("imageUri"));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
