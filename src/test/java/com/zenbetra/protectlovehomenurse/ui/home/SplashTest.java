package com.zenbetra.protectlovehomenurse.ui.home;

import com.zenbetra.protectlovehomenurse.AppTestBase;
import com.zenbetra.protectlovehomenurse.ui.home.activity.HomeActivity;

import org.junit.Test;

public class SplashTest extends AppTestBase {

    @Test
    public void signedInNurseWithPassedAuditLandsOnHome() throws Exception {
        signIn("13800000001", "SUCCESS", HomeActivity.class);
    }
}
