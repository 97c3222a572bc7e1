package ru.quamevan.miratra;

public final class R {
	private R() {
	}

	public static final class drawable {
		private drawable() {
		}

		public static int ic_launcher_background = 2131230910;
		public static int icon_adaptive_background = 2131230923;
		public static int icon_adaptive_foreground = 2131230924;
		public static int icon_static = 2131230925;
	}

	public static final class mipmap {
		private mipmap() {
		}

		public static int icon = 2131689472;
	}

	public static final class string {
		private string() {
		}

		public static int AndroidAppName = 2131886080;
	}

	public static final class style {
		private style() {
		}

		public static int Base_Theme_MiraTra = 2131951736;
		public static int Theme_MiraTra = 2131952348;
		public static int Theme_MiraTra_AlertDialog = 2131952349;
	}

	public static final class xml {
		private xml() {
		}

		public static int provider_paths = 2132082693;
	}
}
