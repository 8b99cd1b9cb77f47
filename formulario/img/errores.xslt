<?xml version="1.0" encoding="ISO-8859-1"?>
<!-- Informe de errores de la validación (img/errores.xml, escrito por renvovo.validar.Validar.generarXML):
     un apartado por cada elemento que tiene errores, con la lista de sus errores. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="ISO-8859-1"/>
	<xsl:template match="/">
		<html>
			<head><title>Errores de la validaci&#243;n</title></head>
			<body>
				<h2>Errores de la validaci&#243;n del proyecto</h2>
				<h3><xsl:value-of select="//PROYECTO/TITULO"/></h3>
				<xsl:for-each select="//*[ERROR]">
					<h4><xsl:value-of select="translate(name(), '_', ' ')"/></h4>
					<ul>
						<xsl:for-each select="ERROR">
							<li><xsl:value-of select="."/></li>
						</xsl:for-each>
					</ul>
				</xsl:for-each>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>
