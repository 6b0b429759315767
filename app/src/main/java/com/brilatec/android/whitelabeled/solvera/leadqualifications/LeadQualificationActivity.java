/*
 * Builds LeadQualificationViewModel through a factory that wraps QualificationQuestionsUseCase
 * over the leads repository. It loads the event's questions into a RecyclerView whose adapter
 * holds the answers. Two Resource streams drive the screen: questionsState fills the list, and
 * leadState reports the submission, closing the screen once it holds data. Both streams call
 * showState, so whichever changed last decides whether the progress bar or the error text shows.
 */
package com.brilatec.android.whitelabeled.solvera.leadqualifications;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.solvera.data.requests.AnswerRequest;
import com.brilatec.android.whitelabeled.solvera.leadqualifications.models.QualificationQuestionModel;
import com.brilatec.android.whitelabeled.solvera.models.LeadModel;

import app.client.android.features.leads.data.LeadsDatabase;
import app.client.android.features.leads.data.LeadsLocalDataSource;
import app.client.android.features.leads.data.LeadsRepository;
import app.core.modules.ui.base.activity.BaseActivity;
import app.ids.client.core.domain.usecase.QualificationQuestionsUseCase;
import app.leads.qualification.adapter.QualificationQuestionsAdapter;
import g.a.a.a.resource.Resource;
import g.a.a.a.resource.ResourceState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Answers the lead-qualification questions for a saved lead (extras KEY_EVENT_ID, KEY_LEAD_ID):
 * the questions every team asks ("lead_qualification"); submitting sends the answers given.
 */
public class LeadQualificationActivity extends BaseActivity {

    public LeadQualificationViewModel viewModel;
    public QualificationQuestionsAdapter adapter;
    /**
     * Taken from the intent and used only when submitting.
     */
    public String leadId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_qualification);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        String eventId = getIntent().getStringExtra("KEY_EVENT_ID");
        leadId = getIntent().getStringExtra("KEY_LEAD_ID");

        // The view model needs a use case argument, so it is created through its factory rather
        // than the default provider.
        LeadsRepository repository = LeadsRepository.getInstance(LeadsDatabase.getInstance(this), LeadsLocalDataSource.INSTANCE);
        viewModel = ViewModelProviders.of(this, new LeadQualificationViewModel.ViewModelFactory(new QualificationQuestionsUseCase(repository)))
                .get(LeadQualificationViewModel.class);

        // The adapter's answered callback is required but does nothing here; submit reads the
        // answers from the questions instead.
        adapter = new QualificationQuestionsAdapter(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean answered) {
                return Unit.INSTANCE;
            }
        });
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        viewModel.getQuestionsState().observe(this, new Observer<Resource<ResourceState, List<QualificationQuestionModel>>>() {
            @Override
            public void onChanged(Resource<ResourceState, List<QualificationQuestionModel>> state) {
                // showState runs for every state, so loading and errors show even though only DATA
                // updates the list.
                showState(state.state, state.message);
                if (state.state == ResourceState.DATA) {
                    // submit later reads the answers back from adapter.getQuestions().
                    adapter.setQuestions(state.data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        viewModel.getLeadState().observe(this, new Observer<Resource<ResourceState, LeadModel>>() {
            @Override
            public void onChanged(Resource<ResourceState, LeadModel> state) {
                showState(state.state, state.message);
                // Only DATA means the answers were accepted; an error keeps the screen open with
                // the message from showState.
                if (state.state == ResourceState.DATA) {
                    Toast.makeText(LeadQualificationActivity.this, getString(R.string.answers_saved), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
        findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Loading starts only after both observers are registered, so no state is missed.
        viewModel.loadQualificationQuestions("lead_qualification", eventId);
    }

    /** Only the questions given an answer are sent. */
    public final void submit() {
        List<AnswerRequest> answers = new ArrayList<>();
        for (QualificationQuestionModel question : adapter.getQuestions()) {
            // Unanswered questions hold an empty answer and are skipped. For answers "Yes", "" and
            // "A,B", two AnswerRequests are sent, and "A,B" goes as one string. When nothing is
            // answered, an empty list is still submitted.
            if (!question.getAnswer().isEmpty()) {
                answers.add(new AnswerRequest(question.getId(), question.getAnswer()));
            }
        }
        viewModel.submitAnswers(leadId, answers);
    }

    public final void showState(ResourceState state, String message) {
        findViewById(R.id.progressBar).setVisibility(state == ResourceState.LOADING ? View.VISIBLE : View.GONE);
        TextView error = findViewById(R.id.errorMessage);
        // Only the two error states show the text: the server's message when there is one,
        // otherwise the generic network message.
        boolean failed = state == ResourceState.NETWORK_ERROR || state == ResourceState.SERVER_ERROR;
        error.setVisibility(failed ? View.VISIBLE : View.GONE);
        if (failed) {
            error.setText(message != null ? message : getString(R.string.msg_network_error));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen without submitting.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
