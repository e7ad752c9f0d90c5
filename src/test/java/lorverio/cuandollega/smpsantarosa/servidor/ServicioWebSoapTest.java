package lorverio.cuandollega.smpsantarosa.servidor;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServicioWebSoapTest {
	@Test
	public void guardaElContexto() {
		new ServicioWebSoap(RuntimeEnvironment.getApplication());
		assertSame(RuntimeEnvironment.getApplication(), ServicioWebSoap.getContext());
	}
}
