/*
 * One tab page of the question list: it inflates a RecyclerView and fills it through
 * QuestionListAdapter with the questions of its section. When QuestionsPagerAdapter builds the
 * page, it receives the activity, items and section directly. When the no-argument constructor
 * builds it, onCreateView recovers all three from getActivity(), the section_number argument and
 * the activity's loadQuestionGroups(). The page also stores its empty-state image in the
 * activity's emptyView field.
 */
package com.cb.generalknowledge;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class QuestionListFragment extends Fragment {
    /**
     * Holds the activity and section passed in; a page the system recreates (after a rotation or a
     * restore) rebuilds them, and its items, from its activity and arguments in onCreateView.
     */
    QuestionsListActivity activity;
    final Bundle arguments;
    ArrayList questions;
    RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    int section;


    public QuestionListFragment(QuestionsListActivity activity, ArrayList items, int section){
        this.activity = activity;
        this.questions = new ArrayList();
        questions.addAll(items);
        this.arguments = getArguments();
        this.section = section;
    }

    public QuestionListFragment() {
        // Fragments must offer a public no-argument constructor for the system to recreate them;
        // the null activity it passes is what onCreateView checks for.
        this(null, new ArrayList(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.qtns_list_fragment, container, false);
        if (activity == null) {
            activity = (QuestionsListActivity) getActivity();
            section = getArguments().getInt("section_number");
            // loadQuestionGroups() runs here on the UI thread, and its entry for this section must
            // be an ArrayList or the cast fails.
            questions.addAll((ArrayList) activity.loadQuestionGroups().get(section));
        }

        recyclerView = (RecyclerView) rootView.findViewById(R.id.list_qtns);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Each page overwrites the activity's emptyView, so it ends up pointing at the last page
        // whose view was created.
        activity.emptyView = (ImageView)rootView.findViewById(R.id.list_qtns_empty);
        recyclerView.setAdapter(new QuestionListAdapter(this, questions, section, activity.emptyView));

        return rootView;
    }
}
