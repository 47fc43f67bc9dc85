package com.cb.generalknowledge;

class NoOpErrorListener implements com.a.a.t {
    final LoginActivity activity;

    NoOpErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are dropped with no message and no log.
     */
    @Override
    public void a(com.a.a.z error) {
    }
}
