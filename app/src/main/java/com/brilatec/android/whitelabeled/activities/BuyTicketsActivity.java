package com.brilatec.android.whitelabeled.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.TicketOrderAnswersHelperClass;
import com.brilatec.android.whitelabeled.data.TicketQuestionView;
import com.brilatec.android.whitelabeled.data.TicketQuestions;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;
import com.brilatec.android.whitelabeled.widget.CompoundButtonGroup;

import app.data.mapping.UserMapper;
import app.navigation.TicketAnswersListener;
import app.network.tasks.TicketLoader;
import app.network.tasks.TicketQuestionsLoader;
import app.ui.actions.TranslucentStatusActivity;
import app.ui.adapters.TicketSelectionAdapter;
import app.ui.adapters.TicketAnswersAdapter;

import g.a.a.a.callback.TaskCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Buys an event's tickets in the app: the ticket types with a quantity picker each, then the
 * order is created and its buyer questions answered, then the order is paid on the web checkout
 * page. Opened with the event id under the event_id string key.
 */
public class BuyTicketsActivity extends TranslucentStatusActivity implements TicketAnswersListener {

    public static final int REQUEST_PAY = 1;

    public String eventId;
    public String orderId;
    public ListView ticketsList;
    public RecyclerView questionsList;
    public Button nextButton;
    public ProgressBar progressBar;
    public TicketSelectionAdapter ticketsAdapter;
    public GetEventsInterface api;
    /**
     * The latest answer views of each ticket, by ticket id; a ticket row bound again replaces its
     * entry.
     */
    public LinkedHashMap<Integer, TicketOrderAnswersHelperClass> answers = new LinkedHashMap<>();
    private boolean questionsLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_tickets);
        eventId = getIntent().getStringExtra(getString(R.string.event_id));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.buy_tickets));
        }
        ticketsList = (ListView) findViewById(R.id.list);
        questionsList = (RecyclerView) findViewById(R.id.ticket_answers_rv);
        questionsList.setLayoutManager(new LinearLayoutManager(this));
        nextButton = (Button) findViewById(R.id.next);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        api = UserMapper.createService(GetEventsInterface.class, this);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderId == null) {
                    createOrder();
                } else if (!questionsLoaded) {
                    progressBar.setVisibility(View.VISIBLE);
                    nextButton.setEnabled(false);
                    loadQuestions();
                } else {
                    sendAnswers();
                }
            }
        });
        loadTicketTypes();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void loadTicketTypes() {
        progressBar.setVisibility(View.VISIBLE);
        nextButton.setEnabled(false);
        final TicketLoader loader = new TicketLoader(this, eventId);
        loader.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean success) {
                progressBar.setVisibility(View.GONE);
                if (success && loader.tickets != null) {
                    ticketsAdapter = new TicketSelectionAdapter(BuyTicketsActivity.this, 0, loader.tickets);
                    ticketsList.setAdapter(ticketsAdapter);
                    nextButton.setEnabled(true);
                } else {
                    Toast.makeText(BuyTicketsActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                }
            }
        });
        loader.fetchTickets();
    }

    /**
     * The picked quantities, as {"tickets":[{"id":..,"quantity":..}]}; null when nothing is picked.
     */
    public String selectedTicketsJson() {
        if (ticketsAdapter == null || ticketsAdapter.selectedQuantities.isEmpty()) {
            return null;
        }
        JSONArray tickets = new JSONArray();
        try {
            for (Map.Entry<Integer, Integer> entry : ticketsAdapter.selectedQuantities.entrySet()) {
                tickets.put(new JSONObject().put("id", entry.getKey()).put("quantity", entry.getValue()));
            }
            return new JSONObject().put("tickets", tickets).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public void createOrder() {
        String data = selectedTicketsJson();
        if (data == null) {
            Toast.makeText(this, getString(R.string.select_ticket_quantity), Toast.LENGTH_SHORT).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        nextButton.setEnabled(false);
        api.GetEventTicketsOrderId(eventId, data).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String id = null;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        JSONObject body = new JSONObject(response.body().string());
                        JSONObject order = body.optJSONObject("data") != null ? body.optJSONObject("data") : body;
                        id = order.getString("id");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (id == null) {
                    onRequestFailed();
                    return;
                }
                orderId = id;
                loadQuestions();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onRequestFailed();
            }
        });
    }

    public void loadQuestions() {
        final TicketQuestionsLoader loader = new TicketQuestionsLoader(this, eventId, orderId);
        api.getOrderQuestions(eventId, orderId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loader parses the body here and no listener is set on it, so its list is
                // read once it is done. No list means the questions did not load.
                loader.questionsCallback.onResponse(call, response);
                if (loader.questions == null) {
                    onRequestFailed();
                    return;
                }
                progressBar.setVisibility(View.GONE);
                nextButton.setEnabled(true);
                ArrayList<TicketQuestions.Ticket> tickets = new ArrayList<>();
                if (loader.questions != null) {
                    for (TicketQuestions group : loader.questions) {
                        if (group.getTickets() != null) {
                            tickets.addAll(group.getTickets());
                        }
                    }
                }
                if (tickets.isEmpty()) {
                    openPayment();
                } else {
                    questionsLoaded = true;
                    ticketsList.setVisibility(View.GONE);
                    questionsList.setVisibility(View.VISIBLE);
                    nextButton.setText(getString(R.string.submit));
                    questionsList.setAdapter(new TicketAnswersAdapter(BuyTicketsActivity.this, tickets, BuyTicketsActivity.this));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onRequestFailed();
            }
        });
    }

    @Override
    public void onAnswersReceived(TicketOrderAnswersHelperClass ticketAnswers) {
        answers.put(ticketAnswers.getTicketId(), ticketAnswers);
    }

    /**
     * The text of one answer view: typed text, the picked option, or the checked options joined
     * by commas.
     */
    public static String answerOf(View view) {
        if (view instanceof EditText) {
            return ((EditText) view).getText().toString().trim();
        }
        if (view instanceof Spinner) {
            Object item = ((Spinner) view).getSelectedItem();
            return item != null ? item.toString() : "";
        }
        if (view instanceof CompoundButtonGroup) {
            StringBuilder joined = new StringBuilder();
            for (String value : ((CompoundButtonGroup) view).getCheckedValues()) {
                if (joined.length() > 0) {
                    joined.append(",");
                }
                joined.append(value);
            }
            return joined.toString();
        }
        return "";
    }

    /**
     * The answers as a JSON array, one entry a ticket; null when a required answer is missing or
     * an e-mail answer is not an address (a toast says which).
     */
    public String answersJson() {
        JSONArray result = new JSONArray();
        try {
            for (TicketOrderAnswersHelperClass ticket : answers.values()) {
                JSONArray ticketAnswers = new JSONArray();
                for (TicketQuestionView question : ticket.getTicketQuestionViewList()) {
                    String answer = answerOf(question.getQuestionView());
                    if (question.isRequired() && answer.isEmpty()) {
                        Toast.makeText(this, getString(R.string.answer_required_questions), Toast.LENGTH_SHORT).show();
                        return null;
                    }
                    if (question.isEmail() && !answer.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(answer).matches()) {
                        Toast.makeText(this, getString(R.string.invalid_email), Toast.LENGTH_SHORT).show();
                        return null;
                    }
                    ticketAnswers.put(new JSONObject().put("questionId", question.getQuestionId()).put("answer", answer));
                }
                JSONArray ticketIds = new JSONArray();
                if (ticket.getTicketIds() != null) {
                    for (int id : ticket.getTicketIds()) {
                        ticketIds.put(id);
                    }
                }
                result.put(new JSONObject().put("ticketId", ticket.getTicketId()).put("ticketIds", ticketIds)
                        .put("buyerOnlyAnswers", ticket.isBuyerOnlyAnswers()).put("answers", ticketAnswers));
            }
        } catch (JSONException e) {
            return null;
        }
        return result.toString();
    }

    public void sendAnswers() {
        String orderAnswers = answersJson();
        if (orderAnswers == null) {
            return;
        }
        User user = ((BrilatecApplication) getApplicationContext()).getLoggedInUser();
        progressBar.setVisibility(View.VISIBLE);
        nextButton.setEnabled(false);
        api.postOrderAnswers(eventId, orderId, user.getDisplayName(), user.getEmail(), orderAnswers)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        progressBar.setVisibility(View.GONE);
                        nextButton.setEnabled(true);
                        if (response.isSuccessful()) {
                            openPayment();
                        } else {
                            onRequestFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        onRequestFailed();
                    }
                });
    }

    /**
     * Payment happens on the web checkout page of the order.
     */
    public void openPayment() {
        Intent intent = new Intent(this, PayOrderWebviewActivity.class);
        intent.putExtra("linkUrl", "https://ticketing.example/" + eventId + "/pay/" + orderId);
        intent.putExtra(getString(R.string.event_id), eventId);
        startActivityForResult(intent, REQUEST_PAY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the checkout the orders are to be reloaded by the caller.
        if (requestCode == REQUEST_PAY) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public void onRequestFailed() {
        progressBar.setVisibility(View.GONE);
        nextButton.setEnabled(true);
        Toast.makeText(this, getString(R.string.server_error_msg), Toast.LENGTH_SHORT).show();
    }
}
