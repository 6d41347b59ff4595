/*
 * Returns a short UI string for a TextKey: the key's ordinal picks the row of TEXTS and the
 * default locale picks the column.
 */
package jp.b.a.layout;

import java.util.Locale;

final class LocalText {
	private LocalText() {
	}

	private static final String[][] TEXTS = new String[][] {
			new String[] { "アプリ終了", "Exit" },
			new String[] { "キャンセル", "Cancel" },
			new String[] { "ダウンロード", "Download" },
			new String[] { "もっと見る", "Check!" },
			new String[] {
					"アプリを終了します。\nよろしいですか？",
					"Do you finish this application?", } };

	public static String getText(TextKey key) {
		String text = "";
		int index = key.ordinal();
		if (TEXTS.length >= index + 1) {
			// Only a default locale equal to Locale.JAPAN (ja_JP) selects the Japanese column;
			// Japanese with another country, or with none, gets English. A key beyond the table's
			// rows returns an empty string.
			int lang = (Locale.JAPAN.equals(Locale.getDefault())) ? Language.Ja.ordinal()
					: Language.En.ordinal();
			text = TEXTS[index][lang];
		}

		return text;
	}
}
