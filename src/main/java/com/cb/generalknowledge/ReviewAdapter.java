/*
 * ListView adapter for the quiz review, with one row for each entry of the activity's
 * answeredList. A row shows the entry's getDeviceId() as the question, getPushToken() as the
 * learner's selection and getDeviceName() as the correct answer. isSent() chooses between the
 * right and wrong icons.
 */
package com.cb.generalknowledge;

import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sb.wordlearner.view.CustomBoldTView;
import com.sb.wordlearner.view.CustomTView;

class ReviewAdapter extends BaseAdapter{
    final QuizActivity activity;

    ReviewAdapter(QuizActivity activity){
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.answeredList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return fixed values, so callers must read answeredList directly
        // instead of going through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        View view;
        CustomBoldTView questionView;
        CustomTView selectedOptionText;
        CustomBoldTView correctOptionText;
        ImageView icon;

        // Each call inflates a new row with no parent instead of reusing convertView.
        view = activity.getLayoutInflater().inflate(R.layout.quiz_review_list_item,
                null);
        questionView = (CustomBoldTView) view.findViewById(R.id.review_item_qtn);
        selectedOptionText = (CustomTView) view.findViewById(R.id.review_item_selected);
        correctOptionText = (CustomBoldTView) view.findViewById(R.id.review_item_ans);
        icon = (ImageView) view.findViewById(R.id.review_item_image);
        questionView.setText("Q : " + activity.answeredList.get(position).getDeviceId());
        selectedOptionText.setText("Your selction : "
                + activity.answeredList.get(position)
                .getPushToken());
        correctOptionText.setText("Correct Ans : "
                + activity.answeredList.get(position)
                .getDeviceName());

        // isSent() false shows the wrong icon, and true shows the right icon.
        if (!activity.answeredList.get(position).isSent()) {
            icon.setImageDrawable(ResourcesCompat
                    .getDrawable(activity.getResources(), R.mipmap.selection_wrong, null));
        } else {
            icon.setImageDrawable(ResourcesCompat
                    .getDrawable(activity.getResources(), R.mipmap.selection_right, null));
        }
        return view;
    }
}
