package com.cb.generalknowledge;

class NoOpSuccessListener implements com.a.a.u {
    final LoginActivity activity;

    NoOpSuccessListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        a((String) response);
    }

    /**
     * Discards the response; the cast above fails for non-String responses.
     */
    public void a(String response) {
    }
}
