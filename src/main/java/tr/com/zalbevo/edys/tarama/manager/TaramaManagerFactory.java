package tr.com.zalbevo.edys.tarama.manager;

/**
 * Keeps one manager for the whole process, made anew when another api is asked for.
 */
public class TaramaManagerFactory {
	private static TaramaMgr instance = null;
	private static String instanceApi;

	public static TaramaMgr getTaramaMgr(String api) {
		if (instance == null || !String.valueOf(api).equals(instanceApi)) {
			instanceApi = String.valueOf(api);
			// null or "morena" gives Morena, "mock" the mock, and any other value mmscomputing.
			if (api == null || api.equals("morena")) {
				instance = new MorenaTaramaMgr();
			} else if (api != null && api.equals("mock")) {
				instance = new MockTaramaMgr();
			} else {
				instance = new MsscTaramaMgr();
			}			
		} 
		return instance;
	}
	
}
