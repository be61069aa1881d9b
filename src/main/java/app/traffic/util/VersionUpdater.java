/*
 * Acts on a server version check held in a VersionEntity. checkVersion reads its status code and
 * then shows a toast for N, an update prompt that can be dismissed for A (unless the caller
 * suppresses it) and always for O, or a dialog that cannot be cancelled for E. Both dialogs open
 * the newest entry's URL with an ACTION_VIEW intent when their update button is pressed.
 * checkVersion stores the activity that both dialog methods build on, so it must run before either
 * of them is called directly.
 */
package app.traffic.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.R;

import com.draronia.bjtraffic.config.BJTrafficApplication;
import com.draronia.bjtraffic.entity.VersionEntity;

public class VersionUpdater {

    /**
     * Shared across instances: set to true by the A, O and E branches and to false by N; it stays
     * unchanged when the entity is missing or the status is unknown.
     */
    public static boolean Update_Dialog_Show = false;

    public VersionEntity mVersionBean;

    public Activity mActivity;

    public VersionUpdater(VersionEntity versionEntity) {
        mVersionBean = versionEntity;
    }

    public void checkVersion(Activity activity, boolean notInteupt) {
        mActivity = activity;
        // The activity is already stored at this point, but a missing entity or newest entry ends
        // the check without changing the flag.
        if (mVersionBean == null || mVersionBean.getNewest() == null) {
            return;
        }

        // Statuses are matched with literal.equals, so a null status falls through every branch
        // instead of throwing.
        if ("N".equals(mVersionBean.getStatus())) {
            // already the newest version
            Toast.makeText(BJTrafficApplication.getAppContext(),
                    "\u5f53\u524d\u7248\u672c\u5df2\u662f\u6700\u65b0\u7248\u672c", Toast.LENGTH_SHORT).show();
            Update_Dialog_Show = false;
        } else if ("A".equals(mVersionBean.getStatus())) {
            // optional update, only prompted when not suppressed by the caller
            if (!notInteupt) {
                VersionEntity.NewestBean versionBean = mVersionBean.getNewest();
                showUpdateDialog(versionBean, versionBean.getUrl());
            }
            // Set even when notInteupt suppressed the dialog, so the flag tells that an update
            // exists rather than that a prompt is on screen.
            Update_Dialog_Show = true;
        } else if ("O".equals(mVersionBean.getStatus())) {
            VersionEntity.NewestBean versionBean = mVersionBean.getNewest();
            showUpdateDialog(versionBean, versionBean.getUrl());
            Update_Dialog_Show = true;
        } else if ("E".equals(mVersionBean.getStatus())) {
            // update dialog that cannot be dismissed
            final VersionEntity.NewestBean versionBean = mVersionBean.getNewest();
            String url = versionBean.getUrl();
            String testUrl = url + "test";
            // E uses the custom dialog, which back presses and outside touches cannot close.
            showCustomDialog(versionBean, url);
            Update_Dialog_Show = true;
        }
    }

    /**
     * Needs a non-null entity with a non-null status.
     */
    public boolean isLatest() {
        return mVersionBean.getStatus().equals("N");
    }

    public final void showCustomDialog(VersionEntity.NewestBean versionBean, final String url) {
        final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        // The dialog ignores back presses and outside taps, and the update button never dismisses
        // it, so it stays up even after the URL opens.
        dialog.setCancelable(false);
        final View view = View.inflate(mActivity, com.ralralia.parking.R.layout.update_simple_version_item, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(versionBean.getTitle());
        TextView message = (TextView) view.findViewById(com.ralralia.parking.R.id.message);
        message.setText(versionBean.getDescription());

        view.findViewById(com.ralralia.parking.R.id.update_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With a null or empty URL the button does nothing.
                if (!TextUtils.isEmpty(url)) {

                    Intent intent = new Intent(Intent.ACTION_VIEW);

                    Uri content_url = Uri.parse(url);

                    intent.setData(content_url);

                    mActivity.startActivity(intent);
                }
            }
        });
        dialog.setView(view);
        dialog.show();
    }

    public final void showUpdateDialog(VersionEntity.NewestBean versionBean,
                                  final String url) {
        // A standard dialog that can be cancelled; the positive button opens the URL, and either
        // button closes the dialog through AlertDialog's default button handling.
        new AlertDialog.Builder(mActivity)
                .setTitle(versionBean.getTitle())
                .setMessage(versionBean.getDescription())
                .setPositiveButton("\u7acb\u5373\u66f4\u65b0",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // A null or empty URL leaves only the dismissal.
                                if (!TextUtils.isEmpty(url)) {

                                    Intent intent = new Intent(
                                            Intent.ACTION_VIEW);

                                    Uri content_url = Uri.parse(url);

                                    intent.setData(content_url);

                                    mActivity.startActivity(intent);

                                }
                            }
                        })
                .setNegativeButton("\u4e0b\u6b21\u518d\u8bf4",
                        new DialogInterface.OnClickListener() {
                            // Empty on purpose: the negative button only closes the prompt.
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        }).show();
    }
}
