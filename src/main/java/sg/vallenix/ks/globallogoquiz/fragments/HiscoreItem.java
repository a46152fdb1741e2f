package sg.vallenix.ks.globallogoquiz.fragments;

/**
 * One leaderboard entry, stored under the player's name: questions answered and hints used.
 * Sorting puts first place first: more questions answered ranks higher, and on a tie fewer hints
 * used.
 */
public class HiscoreItem implements Comparable<HiscoreItem> {
	private int score;
	private int hints;
	private String username;

	public HiscoreItem(int score, int hints) {
		this.score = score;
		this.hints = hints;
	}

	public int getScore() {
		return score;
	}

	public int getHints() {
		return hints;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public int compareTo(HiscoreItem other) {
		if(score != other.score){
			return Integer.compare(other.score, score);
		}
		return Integer.compare(hints, other.hints);
	}
}
