/*
 * Tests the setup fetch through its callbacks. One test checks that the setup for an app key
 * without a structure ends in onSetupError. The other follows a successful setup into
 * fetchStructure and then checks the last logged request, which must carry the destination, app
 * key, handler and referrer key.
 */
package com.lanmetra.thechurchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanmetra.thechurchapp.setup.SetupCallback;
import com.lanmetra.thechurchapp.setup.SetupManager;
import com.lanmetra.thechurchapp.setup.StructureCallback;
import com.lanmetra.util.AppInstance;

import org.junit.Test;

import java.util.List;

public class SetupManagerTest extends AppTest {
	String result;

	@Test
	public void aLaterSetupWithoutStructureIsAnError() throws Exception {
		// The app is launched first, so this setup is a second fetch made under another app key.
		app.launch(1000);
		AppInstance.setCurrentInstance(AppInstance.getInstance("NOSTRUCTURE", false));
		SetupManager.getInstance().fetchSetup(new SetupCallback() {
			public void onSetupError(Exception e) {
				result = "error";
			}

			public void onSuccess(String structureUrl) {
				result = structureUrl;
			}
		});
		// The callbacks arrive asynchronously, so result is only read after settle has let them
		// run.
		app.settle(1000);
		assertEquals("error", result);
	}

	@Test
	public void structureGoesThroughTheWrapperThatSetupNames() throws Exception {
		// the setup of this app key names a wrapper_url
		AppInstance.setCurrentInstance(AppInstance.getInstance("WRAPPED", false));
		final SetupManager setup = SetupManager.getInstance();
		setup.fetchSetup(new SetupCallback() {
			public void onSetupError(Exception e) {
				result = "error";
			}

			public void onSuccess(String structureUrl) {
				// The structure is fetched only from inside onSuccess, with the URL that the setup
				// handed back, and "setup" as the handler.
				setup.fetchStructure(structureUrl, "setup", new StructureCallback() {
					public void onError(Exception e) {
						result = "structure error";
					}

					public void onSuccess(String structure) {
						result = structure;
					}
				});
			}
		});
		app.settle(1000);
		// the wrapper answers with the content of the destination that the app names
		assertTrue(result, result.contains("<structure>"));
		List<String> requests = requests();
		// The structure fetch is the last request made, so it is taken from the end of the log.
		// Its destination parameter is the structure address in URL-encoded form.
		String wrapped = requests.get(requests.size() - 1);
		assertTrue(wrapped, wrapped.startsWith("api.churchapp.example GET /content/wrapper?destination=https%3A%2F%2Fapi.churchapp.example%2Fcontent%2Fstructure.xml&"));
		assertTrue(wrapped, wrapped.contains("&appkey=WRAPPED&") && wrapped.contains("&handler=setup") && wrapped.endsWith("referrerkey=YOUR_APP_KEY"));
	}
}
